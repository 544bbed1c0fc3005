/*
 * Rx Action that sets isSaving to true when run; postValue lets it run from any thread.
 */
package app.profile;

import io.reactivex.functions.Action;

public final class ProgressVisibleAction implements Action {
    public final ProfileViewModel viewModel;

    public ProgressVisibleAction(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        this.viewModel.isSaving.postValue(Boolean.TRUE);
    }
}
