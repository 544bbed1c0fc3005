package app.login;

/**
 * A failure to read the profile is sent to onLoginError, not setLoginFailed.
 */
public final class ReadProfileErrorConsumer implements f.c.t.b {
    public final LoginViewModel viewModel;

    @Override
    public final void d(Object t) {
        LoginViewModel viewModel = this.viewModel;
        Throwable throwable = (Throwable) t;
        viewModel.onLoginError(throwable);
    }

    public ReadProfileErrorConsumer(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
