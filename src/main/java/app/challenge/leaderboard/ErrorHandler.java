/*
 * Error callback that passes the throwable to the view model's showError extension.
 * LeaderboardLoadedAction uses it for the current-profile read.
 */
package app.challenge.leaderboard;

import io.reactivex.functions.Consumer;

import app.base.BaseExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorHandler implements Consumer<Throwable> {
    public final LeaderboardViewModel viewModel;

    @Override
    public final void accept(Throwable th) {
        LeaderboardViewModel leaderboardViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(leaderboardViewModel, "this$0");
        // A null throwable fails this check before showError runs.
        Intrinsics.checkNotNullExpressionValue(th, "e");
        BaseExtensionsKt.showError(leaderboardViewModel, th);
    }

    public ErrorHandler(LeaderboardViewModel leaderboardViewModel) {
        this.viewModel = leaderboardViewModel;
    }
}
