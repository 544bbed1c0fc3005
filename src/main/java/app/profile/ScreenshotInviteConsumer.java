/*
 * Given the short dynamic link made for an invite, captures the target view as an image and
 * subscribes an InviteLinkConsumer that pairs the resulting URI with that link.
 */
package app.profile;

import com.google.firebase.dynamiclinks.ShortDynamicLink;
import io.reactivex.functions.Consumer;

import android.view.View;

import app.screenshot.ScreenshotManager;

public final class ScreenshotInviteConsumer implements Consumer {
    public final ScreenshotManager screenshotManager;
    public final View view;
    public final ProfileViewModel viewModel;

    public ScreenshotInviteConsumer(ScreenshotManager screenshotManager, View targetView, ProfileViewModel viewModel) {
        this.screenshotManager = screenshotManager;
        this.view = targetView;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object value) {
        ShortDynamicLink inviteLink = (ShortDynamicLink) value;
        // The link travels inside the new consumer, so each capture is paired with the link that
        // started it.
        this.screenshotManager.captureView(this.view).subscribe(new InviteLinkConsumer(this.viewModel, inviteLink));
    }
}
