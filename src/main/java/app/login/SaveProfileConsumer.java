/*
 * Receives the notification token for a newly filled profile, stores it and the current user id on
 * that profile, then saves it through a ProfileSaveSource on the auth model's profile repository.
 * Success goes to ProfileSavedConsumer, errors to SaveProfileErrorConsumer.
 */
package app.login;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.challenge.overview.AuthModel;
import app.challenge.ProfileRepository;
import app.challenge.ProfileSaveSource;
import app.challenges.model.UserProfile;

public final class SaveProfileConsumer implements Consumer {
    public final UserProfile profile;

    public final LoginViewModel viewModel;

    @Override
    public final void accept(Object value) {
        UserProfile profile = this.profile;
        LoginViewModel viewModel = this.viewModel;
        String notificationToken = (String) value;
        profile.notificationToken = notificationToken;

        AuthModel authModel = viewModel.authModel;

        // blockingGet blocks this callback's thread until the user id arrives and throws if that
        // Single fails; the id must be set before the save source is built.
        profile.id = (String) authModel.userIdSingle().blockingGet();

        ProfileRepository profileRepository = authModel.profileRepository;

        // The profile is changed in place, so the object ProfileLoadConsumer filled is the one
        // saved.
        ProfileSaveSource profileSaveSource = new ProfileSaveSource(profileRepository, profile);
        Single saveSingle = Single.create(profileSaveSource);
        Disposable disposable = saveSingle.subscribe(new ProfileSavedConsumer(viewModel), new SaveProfileErrorConsumer(viewModel));
        viewModel.addDisposable(disposable);
    }

    public SaveProfileConsumer(UserProfile profile, LoginViewModel viewModel) {
        this.profile = profile;
        this.viewModel = viewModel;
    }
}
