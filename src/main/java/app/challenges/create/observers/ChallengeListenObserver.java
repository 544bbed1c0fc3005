/*
 * Takes a challenge from the creation stream and starts listening to it by id through the view
 * model's challenge repository. Updates go to ChallengeCreatedObserver and errors go to
 * ChallengeCreateErrorObserver. The resulting subscription is handed to the view model through
 * addDisposable.
 */
package app.challenges.create.observers;

import io.reactivex.Observable;

import app.challenges.model.Challenge;
import app.challenges.model.ModelBase;
import app.challenge.overview.ChallengeModel;


import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class ChallengeListenObserver implements Consumer {
    public final CreateChallengeViewModel viewModel;

    @Override
    public final void accept(Object value) {
        CreateChallengeViewModel viewModel = this.viewModel;
        ModelBase modelBase = (Challenge) value;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // A null challenge starts no listener.
        if (modelBase != null) {
            ChallengeModel challengeModel = viewModel.challengeModel;
            String pushId = modelBase.id;
            Intrinsics.checkNotNullExpressionValue(pushId, "challenge.id");
            // challengeModel must already be set, because requireNonNull throws
            // NullPointerException before any subscription is made.
            Objects.requireNonNull(challengeModel);
            Intrinsics.checkNotNullParameter(pushId, "pushId");
            Observable source = challengeModel.challengeRepository.listen(pushId);
            Intrinsics.checkNotNullExpressionValue(source, "challengeRepository.listen(pushId)");
            Disposable disposable = source.subscribe(new ChallengeCreatedObserver(viewModel), new ChallengeCreateErrorObserver(viewModel));
            Intrinsics.checkNotNullExpressionValue(disposable, "disposable");
            viewModel.addDisposable(disposable);
        }
    }

    public ChallengeListenObserver(CreateChallengeViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
