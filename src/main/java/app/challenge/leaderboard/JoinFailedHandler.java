/*
 * Error callback for a failed join. It passes the throwable to the view model's showError and then
 * also shows the challenge_join_failed string through showMessage.
 */
package app.challenge.leaderboard;

import io.reactivex.functions.Consumer;

import com.obrorex.stepchallenge.R;

import app.base.BaseExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class JoinFailedHandler implements Consumer<Throwable> {
    public final LeaderboardViewModel viewModel;

    @Override
    public final void accept(Throwable th) {
        LeaderboardViewModel leaderboardViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(leaderboardViewModel, "this$0");
        Intrinsics.checkNotNullExpressionValue(th, "e");
        BaseExtensionsKt.showError(leaderboardViewModel, th);
        BaseExtensionsKt.showMessage(leaderboardViewModel, R.string.challenge_join_failed);
    }

    public JoinFailedHandler(LeaderboardViewModel leaderboardViewModel) {
        this.viewModel = leaderboardViewModel;
    }
}
