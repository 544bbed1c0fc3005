/*
 * Handles the boolean outcome of a login attempt: false posts LOGIN_FAILED, true reads the current
 * profile data, sending the profile to ProfileLoadConsumer and any error to
 * ReadProfileErrorConsumer.
 */
package app.login;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.challenge.model.LoginStatus;

public final class LoginResultConsumer implements Consumer {
    public final LoginViewModel viewModel;

    @Override
    public final void accept(Object value) {
        LoginViewModel viewModel = this.viewModel;
        Boolean success = (Boolean) value;
        if (!success) {
            // login not successful
            viewModel.loginState.postValue(LoginStatus.LOGIN_FAILED);
            return;
        }
        Disposable disposable = viewModel.authModel.readCurrentProfileData().subscribe(new ProfileLoadConsumer(viewModel), new ReadProfileErrorConsumer(viewModel));
        // The profile read is registered with the view model through addDisposable.
        viewModel.addDisposable(disposable);
    }

    public LoginResultConsumer(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
