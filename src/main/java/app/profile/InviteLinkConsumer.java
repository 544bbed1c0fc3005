/*
 * Receives the URI of a captured screenshot and fills the INVITATION_LINK_CREATED status with it,
 * the short dynamic link and the profile name, then posts that status to inviteStatus. The status
 * is an enum constant, so its fields are process-wide state that every holder of the constant
 * shares and that each call overwrites.
 */
package app.profile;

import androidx.lifecycle.MutableLiveData;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import io.reactivex.functions.Consumer;

import android.net.Uri;

import app.challenges.model.UserProfile;
import app.challenge.leaderboard.InvitationStatus;

import kotlin.jvm.internal.Intrinsics;

public final class InviteLinkConsumer implements Consumer {
    public final ShortDynamicLink inviteLink;
    public final ProfileViewModel viewModel;

    public InviteLinkConsumer(ProfileViewModel viewModel, ShortDynamicLink link) {
        this.viewModel = viewModel;
        this.inviteLink = link;
    }

    @Override
    public final void accept(Object o) {
        Uri uri = (Uri) o;
        this.viewModel.hasFitPermission.postValue(Boolean.FALSE);
        InvitationStatus status = InvitationStatus.INVITATION_LINK_CREATED;
        this.viewModel.challengeInvitationStatus = status;
        status.dynamicLink = this.inviteLink;
        status.invitationUri = uri;
        // A leaderboard's share leaves its challenge here; the profile's invite names none.
        status.challengeData = null;
        UserProfile value = this.viewModel.profileLiveData.getValue();
        // The profile name is used as the invitation code; it is null when no profile is loaded.
        status.invitationCode = value == null ? null : value.name;
        ProfileViewModel profileViewModel = this.viewModel;
        MutableLiveData<InvitationStatus> mutableLiveData = profileViewModel.inviteStatus;
        InvitationStatus invitationStatus = profileViewModel.challengeInvitationStatus;
        // The field was set to a non-null constant just above, so the post runs; the else path
        // throws Kotlin's uninitialized-property exception.
        if (invitationStatus != null) {
            mutableLiveData.postValue(invitationStatus);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("challengeInvitationStatus");
            throw null;
        }
    }
}
