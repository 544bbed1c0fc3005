/*
 * Starts an overview reload each time its source emits, ignoring the emitted value: it awaits the
 * user id, loads that user's overview, and hands the result to ChallengeItemsConsumer and any
 * error to ThrowableReporter.
 */
package app.scheduling;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.obrorex.stepchallenge.service.UploadStepsService;

import app.challenge.overview.SingleChallengeOverviewModel;


public final class OverviewLoadSubscriber implements Consumer {
    public final UploadStepsService service;

    public OverviewLoadSubscriber(UploadStepsService uploadStepsService) {
        this.service = uploadStepsService;
    }

    @Override
    public final void accept(Object value) {
        UploadStepsService uploadStepsService = this.service;
        String userId = (String) uploadStepsService.getAuthModel().userIdSingle().blockingGet();
        Disposable subscription = ((SingleChallengeOverviewModel) uploadStepsService.challengeOverviewModelLazy.getValue()).loadOverview(userId).subscribe(new ChallengeItemsConsumer(uploadStepsService), ThrowableReporter.INSTANCE);

        CompositeDisposable compositeDisposable = uploadStepsService.compositeDisposable;
        // Holding the subscription in the service's CompositeDisposable means clearing or
        // disposing that container also cancels this load.
        compositeDisposable.add(subscription);
    }
}
