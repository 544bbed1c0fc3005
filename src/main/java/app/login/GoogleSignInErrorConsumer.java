/*
 * Error callback for the active-challenges subscription at login: it reports the throwable through
 * showError, then still runs the Google Fit permission check, so that step is reached even when
 * loading challenges fails.
 */
package app.login;

import io.reactivex.functions.Consumer;

import app.base.BaseExtensionsKt;

public final class GoogleSignInErrorConsumer implements Consumer {
    public final LoginViewModel viewModel;

    @Override
    public final void accept(Object value) {
        LoginViewModel viewModel = this.viewModel;
        Throwable throwable = (Throwable) value;
        BaseExtensionsKt.showError(viewModel, throwable);
        viewModel.checkGoogleFitPermission();
    }

    public GoogleSignInErrorConsumer(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
