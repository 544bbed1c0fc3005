/*
 * Error callback paired with ChallengeListenObserver. The throwable goes straight to the create
 * view model's reportError, so failures in that stream take the same route as failures while
 * listening to the created challenge.
 */
package app.challenges.create.observers;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeListenErrorObserver implements Consumer {
    public final CreateChallengeViewModel viewModel;

    @Override
    public final void accept(Object value) {
        CreateChallengeViewModel viewModel = this.viewModel;
        Throwable throwable = (Throwable) value;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.reportError(throwable);
    }

    public ChallengeListenErrorObserver(CreateChallengeViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
