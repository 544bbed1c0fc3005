/*
 * Error callback for the account-deletion stream. It ignores the throwable itself and sets the
 * view model's deletion status to ERROR, which AccountDeleteObserver turns into an error toast.
 */
package accountdeletion;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteErrorObserver implements Consumer {
    public final AccountDeletionViewModel viewModel;

    @Override
    public final void accept(Object value) {
        AccountDeletionViewModel viewModel = this.viewModel;
        Throwable throwable = (Throwable) value;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // postValue lets this run off the main thread, and observers receive ERROR later on the
        // main thread.
        viewModel.deletionStatus.postValue(DeletionStatus.ERROR);
    }

    public DeleteErrorObserver(AccountDeletionViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
