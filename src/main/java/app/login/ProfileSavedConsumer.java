/*
 * Success callback for saving a newly filled profile: the emitted value is ignored and LOGGED_IN
 * is posted to the view model's login state.
 */
package app.login;

import io.reactivex.functions.Consumer;

import app.challenge.model.LoginStatus;

public final class ProfileSavedConsumer implements Consumer {
    public final LoginViewModel viewModel;

    @Override
    public final void accept(Object value) {
        LoginViewModel viewModel = this.viewModel;
        viewModel.loginState.postValue(LoginStatus.LOGGED_IN);
    }

    public ProfileSavedConsumer(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
