/*
 * Error callback for listening to a newly created challenge. The throwable goes unchanged to the
 * create view model's reportError, the same handling ChallengeListenErrorObserver uses.
 */
package app.challenges.create.observers;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeCreateErrorObserver implements Consumer {
    public final CreateChallengeViewModel viewModel;

    @Override
    public final void accept(Object value) {
        CreateChallengeViewModel viewModel = this.viewModel;
        Throwable error = (Throwable) value;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.reportError(error);
    }

    public ChallengeCreateErrorObserver(CreateChallengeViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
