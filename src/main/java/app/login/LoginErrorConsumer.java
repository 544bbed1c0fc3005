package app.login;

/**
 * Any error, of whatever type, marks the login as failed. The throwable is not passed on.
 */
public final class LoginErrorConsumer implements f.c.t.b {
    public final LoginViewModel viewModel;

    @Override
    public final void d(Object t) {
        LoginViewModel viewModel = this.viewModel;
        Throwable throwable = (Throwable) t;
        viewModel.setLoginFailed();
    }

    public LoginErrorConsumer(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
