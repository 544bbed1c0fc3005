package app.login;

import app.challenge.model.LoginStatus;

/**
 * The last step for a new profile: it sets LOGGED_IN only after the save succeeds.
 */
public final class ProfileSavedConsumer implements f.c.t.b {
    public final LoginViewModel viewModel;

    @Override
    public final void d(Object s) {
        LoginViewModel viewModel = this.viewModel;
        viewModel.loginState.j(LoginStatus.LOGGED_IN);
    }

    public ProfileSavedConsumer(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
