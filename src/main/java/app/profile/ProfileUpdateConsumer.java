/*
 * Publishes each profile the stream emits to profileLiveData and passes the same object to the
 * Google Fit model's updateLastSharedUpdate; postValue delivers it to observers later, on the main
 * thread.
 */
package app.profile;

import io.reactivex.functions.Consumer;

import app.challenges.model.UserProfile;
import app.challenge.overview.GoogleFitModel;

public final class ProfileUpdateConsumer implements Consumer {
    public final ProfileViewModel viewModel;

    public ProfileUpdateConsumer(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object value) {
        UserProfile profile = (UserProfile) value;
        this.viewModel.profileLiveData.postValue(profile);
        GoogleFitModel googleFitModel = this.viewModel.googleFitModel;
        googleFitModel.updateLastSharedUpdate(profile);
    }
}
