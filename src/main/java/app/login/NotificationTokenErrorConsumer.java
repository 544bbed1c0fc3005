/*
 * Error callback for fetching the notification token when a new profile is filled: the throwable
 * goes to the view model's onLoginError, and the profile is not saved.
 */
package app.login;

import io.reactivex.functions.Consumer;

public final class NotificationTokenErrorConsumer implements Consumer {
    public final LoginViewModel viewModel;

    @Override
    public final void accept(Object value) {
        LoginViewModel viewModel = this.viewModel;
        Throwable throwable = (Throwable) value;
        viewModel.onLoginError(throwable);
    }

    public NotificationTokenErrorConsumer(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
