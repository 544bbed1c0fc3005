/*
 * Error callback that ignores the throwable and posts INVITATION_LINK_CREATION_FAILED to the view
 * model's invitation status. The error itself is neither logged nor shown by this class.
 */
package app.challenge.leaderboard;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class LinkCreationErrorHandler implements Consumer<Throwable> {
    public final LeaderboardViewModel viewModel;

    @Override
    public final void accept(Throwable th) {
        LeaderboardViewModel leaderboardViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(leaderboardViewModel, "this$0");
        leaderboardViewModel.getInvitationStatus().postValue(InvitationStatus.INVITATION_LINK_CREATION_FAILED);
    }

    public LinkCreationErrorHandler(LeaderboardViewModel leaderboardViewModel) {
        this.viewModel = leaderboardViewModel;
    }
}
