/*
 * RxJava error consumer that passes the throwable to showError on the view model, the same path
 * ErrorHandlerConsumer and ShowErrorConsumer take.
 */
package app.profile;

import io.reactivex.functions.Consumer;

import app.base.BaseExtensionsKt;

public final class LogErrorConsumer implements Consumer {
    public final ProfileViewModel viewModel;

    public LogErrorConsumer(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object value) {
        Throwable e = (Throwable) value;
        BaseExtensionsKt.showError(this.viewModel, e);
    }
}
