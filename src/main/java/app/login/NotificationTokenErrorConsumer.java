package app.login;

/**
 * A failure to get the notification token aborts the new profile's save and goes to onLoginError.
 */
public final class NotificationTokenErrorConsumer implements f.c.t.b {
    public final LoginViewModel viewModel;

    @Override
    public final void d(Object t) {
        LoginViewModel viewModel = this.viewModel;
        Throwable throwable = (Throwable) t;
        viewModel.onLoginError(throwable);
    }

    public NotificationTokenErrorConsumer(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
