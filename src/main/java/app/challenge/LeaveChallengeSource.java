/*
 * Calls the leaveChallenge Cloud Function when a Completable is subscribed, passing the
 * challenge's id and leaderboard id. CompleteSuccessListener handles success, and
 * LeaveChallengeErrorForwarder fails the Completable on error.
 */
package app.challenge;

import com.google.firebase.functions.FirebaseFunctions;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

import app.challenges.model.Challenge;

import java.util.HashMap;

public final class LeaveChallengeSource implements CompletableOnSubscribe {

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        Challenge challenge = this.challenge;
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        HashMap userInformation = new HashMap();
        String value = challenge.id;
        // A null id or leaderboardId throws here, before any call is made, so a half-filled
        // request is never sent.
        Intrinsics.checkNotNullExpressionValue(value, "challenge.id");
        userInformation.put("challengeId", value);
        value = challenge.leaderboardId;
        Intrinsics.checkNotNullExpressionValue(value, "challenge.leaderboardId");
        userInformation.put("leaderboardId", value);
        FirebaseFunctions functions = FirebaseFunctions.getInstance();
        // Without an executor, both listeners run on the main thread.
        functions.getHttpsCallable("leaveChallenge").call(userInformation).addOnSuccessListener(new CompleteSuccessListener(emitter)).addOnFailureListener(new LeaveChallengeErrorForwarder(emitter));
    }

    public LeaveChallengeSource(Challenge challenge) {
        super();
        this.challenge = challenge;
    }

    public final Challenge challenge;
}
