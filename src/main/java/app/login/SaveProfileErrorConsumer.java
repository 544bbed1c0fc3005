package app.login;

/**
 * A failure to save the profile is sent to onLoginError, the same as read and token errors.
 */
public final class SaveProfileErrorConsumer implements f.c.t.b {
    public final LoginViewModel viewModel;

    @Override
    public final void d(Object t) {
        LoginViewModel viewModel = this.viewModel;
        Throwable throwable = (Throwable) t;
        viewModel.onLoginError(throwable);
    }

    public SaveProfileErrorConsumer(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
