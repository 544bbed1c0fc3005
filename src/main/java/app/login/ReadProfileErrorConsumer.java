/*
 * Error callback for reading the current profile after a successful login; the throwable goes to
 * the view model's onLoginError and no login state is posted here.
 */
package app.login;

import io.reactivex.functions.Consumer;

public final class ReadProfileErrorConsumer implements Consumer {
    public final LoginViewModel viewModel;

    @Override
    public final void accept(Object value) {
        LoginViewModel viewModel = this.viewModel;
        Throwable throwable = (Throwable) value;
        viewModel.onLoginError(throwable);
    }

    public ReadProfileErrorConsumer(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
