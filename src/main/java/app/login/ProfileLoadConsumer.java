package app.login;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.challenge.overview.InstanceIdTokenSubscriber;
import app.challenge.model.LoginStatus;
import app.challenges.model.UserProfile;

import java.util.List;

/**
 * Decides whether the loaded profile is new. New profiles are filled from the account, get a token
 * and are saved. Existing ones log in at once.
 */
public final class ProfileLoadConsumer implements Consumer {
    public final LoginViewModel viewModel;

    @Override
    public final void accept(Object value) {
        LoginViewModel viewModel = this.viewModel;
        UserProfile profile = (UserProfile) value;
        boolean profilePopulateRequired = false;
        // A profile is only a candidate for filling when name, email and profilePictureUrl are all null.
        if (profile.name == null && profile.email == null && profile.profilePictureUrl == null) {
            List<String> challenges = profile.challenges;
            if (challenges == null || challenges.isEmpty() && profile.notificationToken == null) {
                profilePopulateRequired = true;
            }
        }
        if (profilePopulateRequired) {
            // User wasn't logged in before
            GoogleSignInAccount account = viewModel.authModel.resolveAccount();
            profile.name = account.getDisplayName();

            Uri uri = account.getPhotoUrl();
            // A null photo URI is stored as an empty string, so profilePictureUrl is never null after
            // filling.
            profile.profilePictureUrl = uri == null ? "" : uri.toString();
            profile.email = account.getEmail();
            // Statistics are reset only for newly filled profiles.
            profile.resetStatistics();

            Single tokenSingle = Single.create(InstanceIdTokenSubscriber.INSTANCE);
            // LOGGED_IN is not set here: it follows only after the token arrives and the save
            // succeeds.
            Disposable disposable = tokenSingle.subscribe(new SaveProfileConsumer(profile, viewModel), new NotificationTokenErrorConsumer(viewModel));
            viewModel.addDisposable(disposable);
            return;
        }
        // Profile already exists: its stored values are kept
        profile.name = profile.name;
        profile.profilePictureUrl = profile.profilePictureUrl;
        profile.email = profile.email;
        viewModel.loginState.postValue(LoginStatus.LOGGED_IN);
    }

    public ProfileLoadConsumer(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
