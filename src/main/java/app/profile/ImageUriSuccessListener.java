/*
 * Takes the download URI of an uploaded picture, stores its string form as the current profile's
 * picture URL, republishes the profile and clears the pending-upload flag.
 */
package app.profile;

import com.google.android.gms.tasks.OnSuccessListener;

import android.net.Uri;

import app.challenges.model.UserProfile;

public final class ImageUriSuccessListener implements OnSuccessListener {
    public final ProfileViewModel viewModel;

    public ImageUriSuccessListener(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(Object o) {
        Uri uri = (Uri) o;
        String path = uri.toString();
        UserProfile value = this.viewModel.profileLiveData.getValue();
        // With no loaded profile nothing is posted, and hasPendingUpload keeps its previous value.
        if (value != null) {
            value.profilePictureUrl = path;
            this.viewModel.profileLiveData.postValue(value);
            this.viewModel.hasPendingUpload.postValue(Boolean.FALSE);
        }
    }
}
