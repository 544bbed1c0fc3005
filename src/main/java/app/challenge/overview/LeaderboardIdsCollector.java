/*
 * Records the challenge id of every leaderboard entry in a list into the overview model's shared
 * id set, as a side effect on the stream. The zip mapper later prunes that same set against the
 * profile.
 */
package app.challenge.overview;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.challenges.model.ParticipantChallenge;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class LeaderboardIdsCollector implements Consumer {
    public final ChallengeOverviewModel owner;

    @Override
    public final void accept(Object value) {
        ChallengeOverviewModel owner = this.owner;
        List leaderboards = (List) value;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullExpressionValue(leaderboards, "it");
        Iterator iterator = leaderboards.iterator();

        while (iterator.hasNext()) {
            ParticipantChallenge leaderboard = (ParticipantChallenge) iterator.next();
            Set<String> challengeIds = owner.challengeIds;
            String challengeId = leaderboard.challengeId;
            Intrinsics.checkNotNullExpressionValue(challengeId, "leaderboard.challengeId");
            // Adding to a Set ignores repeats, so a challenge seen in several lists is recorded
            // once; ids are never removed here.
            challengeIds.add(challengeId);
        }
    }

    public LeaderboardIdsCollector(ChallengeOverviewModel owner) {
        this.owner = owner;
    }
}
