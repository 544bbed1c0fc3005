package app.profile;

import io.reactivex.functions.Consumer;

import app.base.BaseExtensionsKt;

public final class ShowErrorConsumer implements Consumer {
    public final ProfileViewModel viewModel;

    public ShowErrorConsumer(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Casts to Throwable and hands it to showError with the view model.
     */
    @Override
    public final void accept(Object o) {
        Throwable it = (Throwable) o;
        BaseExtensionsKt.showError(this.viewModel, it);
    }
}
