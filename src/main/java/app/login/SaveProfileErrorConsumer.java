/*
 * Error callback for saving a new profile: the throwable goes to the view model's onLoginError,
 * and LOGGED_IN is not posted because ProfileSavedConsumer never runs.
 */
package app.login;

import io.reactivex.functions.Consumer;

public final class SaveProfileErrorConsumer implements Consumer {
    public final LoginViewModel viewModel;

    @Override
    public final void accept(Object value) {
        LoginViewModel viewModel = this.viewModel;
        Throwable throwable = (Throwable) value;
        viewModel.onLoginError(throwable);
    }

    public SaveProfileErrorConsumer(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
