/*
 * For each challenge id the model tracks, builds ChallengeDetails from the cached challenge and
 * its participant list, and works out the user's podium place in finished challenges. Both come
 * from the model's id-keyed maps; the incoming list is only checked for null and its content is
 * not read. The podium places are posted to podiumPlacesLiveData and the details list is returned.
 */
package app.challenge.overview;

import io.reactivex.functions.Function;

import app.challenges.model.Challenge;
import app.challenges.model.Participant;
import app.challenges.model.ParticipantChallenge;
import app.challenge.model.ChallengeDetails;
import app.challenge.ChallengeStatus;
import app.challenge.LeaderboardRanker;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UserChallengeMapper implements Function {

    public final ChallengeOverviewModel model;
    public final String userId;

    public UserChallengeMapper(ChallengeOverviewModel challengeOverviewModel, String userId) {
        this.model = challengeOverviewModel;
        this.userId = userId;
    }

    @Override
    public final Object apply(Object value) {

        ChallengeOverviewModel challengeOverviewModel = model;
        String userId = this.userId;
        List list = (List) value;

        Intrinsics.checkNotNullParameter(challengeOverviewModel, "this$0");
        Intrinsics.checkNotNullParameter(userId, "$userId");
        Intrinsics.checkNotNullParameter(list, "it");

        ChallengeStatus finishedStatus = ChallengeStatus.FINISHED;
        // The size is only a capacity hint; an entry is added only for an id with a cached
        // challenge and at least one participant, so the result can be shorter than challengeIds.
        List details = new ArrayList(challengeOverviewModel.challengeIds.size());
        LeaderboardRanker leaderboardRanker = new LeaderboardRanker();
        // Holds the user's 1-based rank, keyed by challenge, only for finished challenges where
        // the user is in the top three.
        HashMap<Challenge, Integer> podiumPlaces = new HashMap<>();

        for (String challengeId : challengeOverviewModel.challengeIds) {
            Challenge challenge = challengeOverviewModel.challenges.get(challengeId);
            ParticipantChallenge participantChallenge = challengeOverviewModel.participantChallenges.get(challengeId);

            ChallengeDetails challengeDetails = new ChallengeDetails();

            if (challenge != null) {
                // A missing participant entry, a null list and an empty list all count as no
                // participants, and such a challenge gets no details entry.
                boolean hasParticipants = (participantChallenge == null || participantChallenge.participants == null) ? false : participantChallenge.participants.size() > 0;

                if (hasParticipants) {
                    Intrinsics.checkNotNull(participantChallenge);
                    challengeDetails.bind(challenge, leaderboardRanker.getTopParticipants(userId, participantChallenge));
                    details.add(challengeDetails);
                }
            }

            ChallengeStatus status = null;
            if (challenge != null) {

                Intrinsics.checkNotNullParameter(challenge, "challenge");

                Date finishDate = challenge.finishDate;
                // A missing finish date becomes 0, so the challenge counts as finished; any finish
                // time before now gives FINISHED and a later one gives ACTIVE.
                long time = finishDate == null ? 0L : finishDate.getTime();
                status = (System.currentTimeMillis() > time) ? finishedStatus : ChallengeStatus.ACTIVE;
            }

            if (status == finishedStatus) {

                // Whether the user is among the top three of the finished challenge
                Boolean isOnPodium = null;
                if (participantChallenge != null) {

                    Intrinsics.checkNotNullParameter(userId, "currentUserid");
                    Intrinsics.checkNotNullParameter(participantChallenge, "leaderboard");

                    // assignRanks works on a copy, so the cached participant list is left as it
                    // was.
                    ArrayList rankedCopy = new ArrayList(participantChallenge.participants);

                    leaderboardRanker.assignRanks(rankedCopy);

                    // With fewer than three participants all of them count; e.g. in a two-person
                    // challenge both are on the podium.
                    List topParticipants = rankedCopy.size() >= 3 ? rankedCopy.subList(0, 3) : rankedCopy;

                    boolean onPodium = false;
                    Iterator iterator = topParticipants.iterator();
                    while (iterator.hasNext()) {
                        if (Intrinsics.areEqual(((Participant) iterator.next()).id, userId)) {
                            onPodium = true;
                            break;
                        }
                    }
                    isOnPodium = onPodium;
                }

                // Without a cached leaderboard the user has no podium place.
                if (isOnPodium == null) {
                    isOnPodium = false;
                }
                Intrinsics.checkNotNull(isOnPodium);

                if (isOnPodium) {
                    Intrinsics.checkNotNullParameter(userId, "currentUserid");
                    Intrinsics.checkNotNullParameter(participantChallenge, "leaderboard");

                    ArrayList rankedParticipants = new ArrayList(participantChallenge.participants);

                    leaderboardRanker.assignRanks(rankedParticipants);

                    int userIndex = -1;
                    int participantIndex = 0;
                    int size = rankedParticipants.size() - 1;

                    // Linear search for the first participant with the user's id; e.g. a user
                    // third in ranked order gets userIndex 2 and stored place 3.
                    if (size >= 0) {
                        do {
                            if (Intrinsics.areEqual(((Participant) rankedParticipants.get(participantIndex)).id, userId)) {
                                userIndex = participantIndex;
                                break;
                            }
                            participantIndex++;
                        } while (participantIndex <= size);
                    }

                    // 1-based position of the user, 0 when not found
                    podiumPlaces.put(challenge, (userIndex + 1));
                }

            }
        }

        // postValue hands the map to the LiveData for delivery on the main thread, so this mapping
        // can run on a background thread.
        challengeOverviewModel.podiumPlacesLiveData.postValue(podiumPlaces);
        return details;
    }
}
