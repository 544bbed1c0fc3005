package app.profile;

import app.base.BaseExtensionsKt;

public final class LogErrorConsumer implements f.c.t.b {
    public final ProfileViewModel viewModel;

    public LogErrorConsumer(ProfileViewModel stepsScreenshotGenerated) {
        this.viewModel = stepsScreenshotGenerated;
    }

    /**
     * Casts to Throwable and hands it to showError with the view model.
     */
    @Override
    public final void d(Object o) {
        Throwable e = (Throwable) o;
        BaseExtensionsKt.showError(this.viewModel, e);
    }
}
