/*
 * Completion action for the account-deletion stream. It posts DELETED to the view model's deletion
 * status, and AccountDeleteObserver turns that value into a success toast and a redirect to login.
 */
package accountdeletion;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class DeletedStateAction implements Action {
    public final AccountDeletionViewModel viewModel;

    @Override
    public final void run() {
        AccountDeletionViewModel viewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.deletionStatus.postValue(DeletionStatus.DELETED);
    }

    public DeletedStateAction(AccountDeletionViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
