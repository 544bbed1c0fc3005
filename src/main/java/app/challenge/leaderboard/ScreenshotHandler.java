/*
 * Takes a built short dynamic link and captures the given view with ScreenshotManager.
 * LinkCreatedWithScreenshotAction receives the capture's result and LinkCreatedErrorAction its
 * error, and both post INVITATION_LINK_CREATED with the link. The capture's disposable goes to the
 * view model's addDisposable.
 */
package app.challenge.leaderboard;

import com.google.firebase.dynamiclinks.ShortDynamicLink;

import android.view.View;

import app.screenshot.ScreenshotManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenshotHandler implements Consumer<ShortDynamicLink> {
    public final LeaderboardViewModel viewModel;
    public final View view;
    public final ScreenshotManager screenshotManager;

    @Override
    public final void accept(ShortDynamicLink inviteLink) {
        ScreenshotManager screenshotManager = this.screenshotManager;
        View view = this.view;
        LeaderboardViewModel leaderboardViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(screenshotManager, "$screenShotUtils");
        Intrinsics.checkNotNullParameter(view, "$view");
        Intrinsics.checkNotNullParameter(leaderboardViewModel, "this$0");
        // The link goes to both callbacks, so the invite keeps it whether or not the screenshot
        // succeeds.
        Disposable disposable = screenshotManager.captureView(view).subscribe(
                new LinkCreatedWithScreenshotAction(leaderboardViewModel, inviteLink),
                new LinkCreatedErrorAction(leaderboardViewModel, inviteLink));
        leaderboardViewModel.addDisposable(disposable);
    }

    public ScreenshotHandler(ScreenshotManager screenshotManager, View view, LeaderboardViewModel leaderboardViewModel) {
        this.screenshotManager = screenshotManager;
        this.view = view;
        this.viewModel = leaderboardViewModel;
    }
}
