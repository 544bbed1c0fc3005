/*
 * Calls the joinChallenge Cloud Function when a Completable is subscribed, sending the challenge
 * id taken from a ParticipantChallenge. The call's outcome goes to SuccessForwarder and
 * FailureForwarder, both built on the same emitter.
 */
package app.challenge;

import com.google.firebase.functions.FirebaseFunctions;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

import app.challenges.model.ParticipantChallenge;

import java.util.HashMap;

public final class JoinChallengeSource implements CompletableOnSubscribe {
    public JoinChallengeSource(ParticipantChallenge leaderboard) {
        super();
        this.leaderboard = leaderboard;
    }

    public final void subscribe(CompletableEmitter emitter) {
        ParticipantChallenge leaderboard = this.leaderboard;
        Intrinsics.checkNotNullParameter(leaderboard, "$leaderboard");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // The callable receives a map with a single "challengeId" entry; a null id throws before
        // the call is made.
        HashMap userInformation = new HashMap();
        String challengeId = leaderboard.challengeId;
        Intrinsics.checkNotNullExpressionValue(challengeId, "leaderboard.challengeId");
        userInformation.put("challengeId", challengeId);
        FirebaseFunctions functions = FirebaseFunctions.getInstance();

        // The listeners are added without an executor, so they run on the main thread.
        functions.getHttpsCallable("joinChallenge").call(userInformation).addOnSuccessListener(new SuccessForwarder(emitter)).addOnFailureListener(new FailureForwarder(emitter));
    }

    public final ParticipantChallenge leaderboard;
}
