/*
 * On subscription, cancels the starting, finishing and will-finish notifications for one challenge
 * through the sign-out model's notification scheduler, then succeeds. Success is emitted only
 * after all three cancel calls have returned.
 */
package app.challenge.overview;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import app.challenges.model.Challenge;
import app.challenge.notification.NotificationStatus;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeStartSubscriber implements SingleOnSubscribe {

    public final SignOutModel model;
    public final Challenge challenge;

    public ChallengeStartSubscriber(SignOutModel signOutModel, Challenge challenge) {
        this.model = signOutModel;
        this.challenge = challenge;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {

        SignOutModel signOutModel = model;
        Challenge challenge = this.challenge;
        Intrinsics.checkNotNullParameter(signOutModel, "this$0");
        Intrinsics.checkNotNullParameter(challenge, "$challenge");
        Intrinsics.checkNotNullParameter(emitter, "emitter");

        signOutModel.notificationScheduler.cancel(challenge, NotificationStatus.CHALLENGE_STARTING);
        signOutModel.notificationScheduler.cancel(challenge, NotificationStatus.CHALLENGE_FINISHING);
        signOutModel.notificationScheduler.cancel(challenge, NotificationStatus.CHALLENGE_WILL_FINISH);

        // The value carries no data of its own; it only signals that the cancellations ran.
        emitter.onSuccess(Boolean.TRUE);
    }


}
