/*
 * Serves as the error callback of an RxJava subscription in the login flow. It keeps the
 * LoginViewModel it was built with and calls setLoginFailed on it.
 */
package app.login;

import io.reactivex.functions.Consumer;

/**
 * Any error, of whatever type, marks the login as failed. The throwable is not passed on.
 */
public final class LoginFailedConsumer implements Consumer {
    public final LoginViewModel viewModel;

    @Override
    public final void accept(Object value) {
        LoginViewModel viewModel = this.viewModel;
        // The cast throws ClassCastException for a value that is not a Throwable, so register this
        // only where errors are consumed.
        Throwable throwable = (Throwable) value;
        viewModel.setLoginFailed();
    }

    public LoginFailedConsumer(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
