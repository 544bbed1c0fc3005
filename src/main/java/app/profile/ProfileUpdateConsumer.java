package app.profile;

import io.reactivex.functions.Consumer;

import app.challenges.model.UserProfile;
import app.challenge.overview.GoogleFitModel;

public final class ProfileUpdateConsumer implements Consumer {
    public final ProfileViewModel viewModel;

    public ProfileUpdateConsumer(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * The profile is stored before the Google Fit model records it as the last shared update.
     */
    @Override
    public final void accept(Object o) {
        UserProfile profile = (UserProfile) o;
        this.viewModel.profileLiveData.postValue(profile);
        GoogleFitModel googleFitModel = this.viewModel.googleFitModel;
        googleFitModel.updateLastSharedUpdate(profile);
    }
}
