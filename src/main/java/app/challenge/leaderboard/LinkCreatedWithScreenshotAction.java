/*
 * Success callback for the screenshot capture in ScreenshotHandler. Once the screenshot Uri
 * arrives, it fills the shared INVITATION_LINK_CREATED constant with the short link, the active
 * challenge and the uri, then posts it to the view model's invitation status.
 */
package app.challenge.leaderboard;

import com.google.firebase.dynamiclinks.ShortDynamicLink;

import android.net.Uri;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class LinkCreatedWithScreenshotAction implements Consumer<Uri> {
    public final LeaderboardViewModel viewModel;
    public final ShortDynamicLink inviteLink;

    @Override
    public final void accept(Uri uri) {
        LeaderboardViewModel leaderboardViewModel = this.viewModel;
        ShortDynamicLink link = this.inviteLink;
        Intrinsics.checkNotNullParameter(leaderboardViewModel, "this$0");
        Intrinsics.checkNotNullExpressionValue(link, "inviteLink");
        Intrinsics.checkNotNullExpressionValue(uri, "screenShot");
        // All three fields are written here, so values left on the constant by an earlier invite,
        // such as the null uri set on the failure path, do not carry over.
        InvitationStatus invitationStatus = InvitationStatus.INVITATION_LINK_CREATED;
        invitationStatus.dynamicLink = link;
        invitationStatus.challengeData = leaderboardViewModel.activeChallenge;
        invitationStatus.invitationUri = uri;
        leaderboardViewModel.getInvitationStatus().postValue(invitationStatus);
    }

    public LinkCreatedWithScreenshotAction(LeaderboardViewModel leaderboardViewModel, ShortDynamicLink link) {
        this.viewModel = leaderboardViewModel;
        this.inviteLink = link;
    }
}
