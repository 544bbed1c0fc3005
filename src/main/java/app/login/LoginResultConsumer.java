package app.login;

import app.challenge.model.LoginStatus;

/**
 * Handles the sign-in result. False sets LOGIN_FAILED without reading the profile. A null value
 * throws when unboxed.
 */
public final class LoginResultConsumer implements f.c.t.b {
    public final LoginViewModel viewModel;

    @Override
    public final void d(Object s) {
        LoginViewModel viewModel = this.viewModel;
        Boolean success = (Boolean) s;
        if (!success) {
            // login not successful
            viewModel.loginState.j(LoginStatus.LOGIN_FAILED);
            return;
        }
        // Success only starts the profile read; the final login state is set further down that
        // chain.
        f.c.s.b disposable = viewModel.authModel.readProfile().f(new ProfileLoadConsumer(viewModel), new ReadProfileErrorConsumer(viewModel));
        viewModel.addDisposable(disposable);
    }

    public LoginResultConsumer(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
