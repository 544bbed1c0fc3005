/*
 * Action that cancels the active challenge's starting, finishing and will-finish notifications
 * through the view model's scheduler, then posts LeavingState.LEFT. LeaveStatusObserver turns that
 * state into navigation to the challenges screen.
 */
package app.challenge.leaderboard;

import java.util.Objects;

import app.challenges.model.Challenge;
import app.challenge.notification.ChallengeNotificationScheduler;
import app.challenge.notification.NotificationStatus;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class LeaveChallengeAction implements Action {
    public final LeaderboardViewModel viewModel;

    @Override
    public final void run() {
        LeaderboardViewModel leaderboardViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(leaderboardViewModel, "this$0");
        ChallengeNotificationScheduler challengeNotificationScheduler = leaderboardViewModel.notificationScheduler;
        Challenge challenge = leaderboardViewModel.activeChallenge;
        // Needs a non-null activeChallenge, because checkNotNull throws when it is missing.
        Intrinsics.checkNotNull(challenge);
        // Throws NullPointerException when the view model has no notification scheduler, before
        // any cancel runs.
        Objects.requireNonNull(challengeNotificationScheduler);
        Intrinsics.checkNotNullParameter(challenge, "challenge");
        challengeNotificationScheduler.cancel(challenge, NotificationStatus.CHALLENGE_STARTING);
        challengeNotificationScheduler.cancel(challenge, NotificationStatus.CHALLENGE_FINISHING);
        challengeNotificationScheduler.cancel(challenge, NotificationStatus.CHALLENGE_WILL_FINISH);
        // LEFT is posted only after all three cancels return. An exception in any of them skips
        // it.
        leaderboardViewModel.getLeavingState().postValue(LeavingState.LEFT);
    }

    public LeaveChallengeAction(LeaderboardViewModel leaderboardViewModel) {
        this.viewModel = leaderboardViewModel;
    }
}
