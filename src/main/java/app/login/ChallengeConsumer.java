/*
 * Subscriber callback for a stream of challenges: each emitted value is handed to the login view
 * model's notification scheduler so its notifications are scheduled.
 */
package app.login;

import io.reactivex.functions.Consumer;

import app.challenge.notification.ChallengeNotificationScheduler;
import app.challenges.model.Challenge;

public final class ChallengeConsumer implements Consumer {
    public final LoginViewModel viewModel;

    @Override
    public final void accept(Object value) {
        LoginViewModel viewModel = this.viewModel;
        // The cast throws ClassCastException if the stream emits anything other than a Challenge.
        Challenge challenge = (Challenge) value;
        ChallengeNotificationScheduler challengeNotificationScheduler = viewModel.notificationScheduler;
        challengeNotificationScheduler.scheduleAll(challenge);
    }

    public ChallengeConsumer(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
