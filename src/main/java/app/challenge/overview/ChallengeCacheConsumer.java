/*
 * Caches each participant challenge that passes through a stream in the overview model's map,
 * keyed by its challenge id, as a side effect that leaves the stream unchanged.
 */
package app.challenge.overview;

import java.util.Map;

import app.challenges.model.ParticipantChallenge;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ChallengeCacheConsumer implements Consumer {
    public final ChallengeOverviewModel owner;

    @Override
    public final void accept(Object value) {
        ChallengeOverviewModel owner = this.owner;
        ParticipantChallenge participant = (ParticipantChallenge) value;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Map participantChallenges = owner.participantChallenges;
        String challengeId = participant.challengeId;
        Intrinsics.checkNotNullExpressionValue(challengeId, "it.challengeId");
        Intrinsics.checkNotNullExpressionValue(participant, "it");
        // A second record with the same challenge id replaces the first, so the map keeps the
        // latest one seen.
        participantChallenges.put(challengeId, participant);
    }

    public ChallengeCacheConsumer(ChallengeOverviewModel owner) {
        this.owner = owner;
    }
}
