package app.profile;

import android.net.Uri;

import app.challenges.model.UserProfile;

public final class ImageUriSuccessListener implements e.c.a.b.o.f_2 {
    public final ProfileViewModel viewModel;

    public ImageUriSuccessListener(ProfileViewModel hasPendingUpload) {
        this.viewModel = hasPendingUpload;
    }

    /**
     * The URL is stored as the Uri's string form. With no profile loaded, the URL is dropped and
     * hasPendingUpload keeps its value.
     */
    @Override
    public final void e(Object o) {
        Uri uri = (Uri) o;
        String path = uri.toString();
        UserProfile value = this.viewModel.profileLiveData.d();
        if (value != null) {
            value.profilePictureUrl = path;
            this.viewModel.profileLiveData.j(value);
            this.viewModel.hasPendingUpload.j(Boolean.FALSE);
        }
    }
}
