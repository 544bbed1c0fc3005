/*
 * Error callback for the screenshot capture in ScreenshotHandler. Even without a screenshot, it
 * fills INVITATION_LINK_CREATED with the already-built short link and the active challenge and
 * posts it. Then it records the capture error in Crashlytics, so the invite goes on with a link
 * but no image.
 */
package app.challenge.leaderboard;

import com.google.firebase.dynamiclinks.ShortDynamicLink;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class LinkCreatedErrorAction implements Consumer<Throwable> {
    public final LeaderboardViewModel viewModel;
    /**
     * The link was built before the capture started and is kept here so the invite can still use
     * it after the capture fails.
     */
    public final ShortDynamicLink inviteLink;

    @Override
    public final void accept(Throwable th) {
        LeaderboardViewModel leaderboardViewModel = this.viewModel;
        ShortDynamicLink link = this.inviteLink;
        Intrinsics.checkNotNullParameter(leaderboardViewModel, "this$0");
        Intrinsics.checkNotNullExpressionValue(link, "inviteLink");
        InvitationStatus invitationStatus = InvitationStatus.INVITATION_LINK_CREATED;
        // No screenshot goes with this link, so invitationUri lets go of what this enum constant last
        // held.
        invitationStatus.invitationUri = null;
        invitationStatus.dynamicLink = link;
        invitationStatus.challengeData = leaderboardViewModel.activeChallenge;
        leaderboardViewModel.getInvitationStatus().postValue(invitationStatus);
        // Recording comes after the post, so the status is already queued when Crashlytics handles
        // the error.
        FirebaseCrashlytics.getInstance().recordException(th);
    }

    public LinkCreatedErrorAction(LeaderboardViewModel leaderboardViewModel, ShortDynamicLink link) {
        this.viewModel = leaderboardViewModel;
        this.inviteLink = link;
    }
}
