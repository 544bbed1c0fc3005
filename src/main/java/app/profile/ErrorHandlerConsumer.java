/*
 * Error callback for an RxJava stream that passes the throwable to the showError extension for the
 * view model; a value that is not a Throwable fails the cast.
 */
package app.profile;

import io.reactivex.functions.Consumer;

import app.base.BaseExtensionsKt;

public final class ErrorHandlerConsumer implements Consumer {
    public final ProfileViewModel viewModel;

    public ErrorHandlerConsumer(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
        BaseExtensionsKt.showError(this.viewModel, error);
    }
}
