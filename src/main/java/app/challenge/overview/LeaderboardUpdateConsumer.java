/*
 * Collects each loaded challenge leaderboard into the shared Args and emits the overview once
 * every challenge and leaderboard has arrived. It runs once per leaderboard, and every call but
 * the completing one only records its leaderboard and returns. retryCount in Args is the expected
 * total, so Args must be filled with challenges and that count before leaderboards arrive.
 */
package app.challenge.overview;

import app.challenge.model.ChallengeDetails;
import app.challenges.model.Challenge;
import app.challenges.model.Participant;
import app.challenges.model.ParticipantChallenge;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Challenge leaderboard load consumer
 */
public final class LeaderboardUpdateConsumer implements Consumer<ParticipantChallenge> {
    public final SingleChallengeOverviewModel model;
    public final SingleChallengeOverviewModel.Args args;

    public LeaderboardUpdateConsumer(SingleChallengeOverviewModel model,
                                     SingleChallengeOverviewModel.Args args) {
        this.model = model;
        this.args = args;
    }

    @Override
    public final void accept(ParticipantChallenge leaderboard) {

        // Index the leader board...
        args.leaderboardMap.put(leaderboard.challengeId, leaderboard);

        // Have we loaded all?
        final boolean finishedLoading = args.challengeMap.size() == args.retryCount
                && args.leaderboardMap.size() == args.retryCount;

        // Example: with retryCount 3, the first two leaderboards return here; the third goes on
        // only if all three challenges are already in challengeMap. A repeated challenge id
        // overwrites its map entry and does not raise the size.
        if (!finishedLoading) {
            return;
        }

        final ArrayList<ChallengeDetails> details = new ArrayList<>();

        // Bind all challenge names and data...
        for (String challengeId : args.challengeMap.keySet()) {
            final Challenge challenge = args.challengeMap.get(challengeId);
            final ParticipantChallenge challengeLeaderboard = args.leaderboardMap.get(challengeId);

            final ChallengeDetails challengeDetails = new ChallengeDetails();

            if (challenge != null) {
                // A challenge whose leaderboard is missing, has null participants or has none is
                // left out of the details list, though it stays in the maps passed to the holder.
                final boolean filled = (challengeLeaderboard != null
                        && challengeLeaderboard.participants != null
                        && challengeLeaderboard.participants.size() > 0);

                if (filled) {
                    // The ranker shortens the participant list relative to the current user's id.
                    final List<Participant> shortList =
                            model.leaderboardRanker.getTopParticipants(args.userId, challengeLeaderboard);


                    challengeDetails.bind(challenge, shortList);
                    details.add(challengeDetails);
                }
            }
        }

        final SingleChallengeOverviewModelDataHolder overviewHolder =
                new SingleChallengeOverviewModelDataHolder(args.profile, args.challengeMap,
                        args.leaderboardMap, details);

        // The single resolves only here, and only once, on the call that completes both maps.
        args.emitter.onSuccess(overviewHolder);
    }
}
