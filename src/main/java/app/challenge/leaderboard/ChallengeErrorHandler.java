/*
 * Error callback that passes a stream's throwable to the view model's showError extension, so a
 * failure in the subscribed challenge stream reaches the view model instead of going unhandled.
 */
package app.challenge.leaderboard;

import io.reactivex.functions.Consumer;

import app.base.BaseExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeErrorHandler implements Consumer<Throwable> {
    public final LeaderboardViewModel viewModel;

    @Override
    public final void accept(Throwable th) {
        LeaderboardViewModel leaderboardViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(leaderboardViewModel, "this$0");
        // A null throwable fails this check before showError runs.
        Intrinsics.checkNotNullExpressionValue(th, "e");
        BaseExtensionsKt.showError(leaderboardViewModel, th);
    }

    public ChallengeErrorHandler(LeaderboardViewModel leaderboardViewModel) {
        this.viewModel = leaderboardViewModel;
    }
}
