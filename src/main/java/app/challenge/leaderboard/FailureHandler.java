/*
 * Error callback that sets the view model's leaving state to FAILED and then passes the throwable
 * to showError.
 */
package app.challenge.leaderboard;

import io.reactivex.functions.Consumer;

import app.base.BaseExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class FailureHandler implements Consumer<Throwable> {
    public final LeaderboardViewModel viewModel;

    @Override
    public final void accept(Throwable th) {
        LeaderboardViewModel leaderboardViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(leaderboardViewModel, "this$0");
        Intrinsics.checkNotNullExpressionValue(th, "it");
        // FAILED is not LEAVING, so once this value is delivered LeaveStatusObserver turns back
        // navigation on again.
        leaderboardViewModel.getLeavingState().postValue(LeavingState.FAILED);
        BaseExtensionsKt.showError(leaderboardViewModel, th);
    }

    public FailureHandler(LeaderboardViewModel leaderboardViewModel) {
        this.viewModel = leaderboardViewModel;
    }
}
