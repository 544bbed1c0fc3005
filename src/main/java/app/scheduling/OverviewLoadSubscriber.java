package app.scheduling;

import com.obrorex.stepchallenge.service.UploadStepsService;

import app.challenge.overview.SingleChallengeOverviewModel;

import f.c.t.b;

public final class OverviewLoadSubscriber implements b {
    public final UploadStepsService service;

    public OverviewLoadSubscriber(UploadStepsService uploadStepsService) {
        this.service = uploadStepsService;
    }

    @Override
    public final void d(Object obj) {
        UploadStepsService uploadStepsService = this.service;
        String userId = (String) uploadStepsService.getUserRepository().getUserId().b();
        // Results go to ChallengeItemsConsumer and errors to ThrowableReporter. The value passed
        // to this method is not used.
        f.c.s.b subscription = ((SingleChallengeOverviewModel) uploadStepsService.challengeOverviewModelLazy.getValue()).loadOverview(userId).f(new ChallengeItemsConsumer(uploadStepsService), ThrowableReporter.INSTANCE);

        f.c.s.a compositeDisposable = uploadStepsService.compositeDisposable;
        // Added to the service's composite so it can be disposed along with the other
        // subscriptions.
        compositeDisposable.c(subscription);
    }
}
