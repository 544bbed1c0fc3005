package app.challenge.overview;

import java.util.TreeMap;

public final class StepsMapSubscriber implements f.c.q {
    public final StepsOverviewModel syncModel;
    public final String userId;
    public final f.c.s.a compositeDisposable;
    public final TreeMap stepMap;
    public final e.c.a.b.h.h.a dataReadResponse;
    public final GoogleFitModel googleFitModel;

    public StepsMapSubscriber(
            final StepsOverviewModel uploadStepsModel,
            final String userId,
            final f.c.s.a compositeDisposable,
            final TreeMap stepMap,
            final e.c.a.b.h.h.a dataReadResponse,
            final GoogleFitModel gf) {
        syncModel = uploadStepsModel;
        this.userId = userId;
        this.compositeDisposable = compositeDisposable;
        this.stepMap = stepMap;
        this.dataReadResponse = dataReadResponse;
        googleFitModel = gf;
    }


    /**
     * Each subscription reads the overview data once for userId. OverviewDataConsumer gets the
     * same composite, so any work it starts is disposed with this upload. A read failure goes to
     * OverviewErrorConsumer instead.
     */
    @Override
    public final void a(final f.c.o emitter) {
        final StepsOverviewModel syncModel = this.syncModel;
        final String userId = this.userId;
        final f.c.s.a compositeDisposable = this.compositeDisposable;
        final TreeMap stepMap = this.stepMap;
        final e.c.a.b.h.h.a dataReadResponse = this.dataReadResponse;
        final GoogleFitModel googleFitModel = this.googleFitModel;

        f.c.s.b disposable = syncModel
                .singleChallengeOverviewModel
                .readOverviewDataOnce(userId)
                .f(
                        new OverviewDataConsumer(syncModel, emitter, compositeDisposable, stepMap, dataReadResponse, googleFitModel),
                        new OverviewErrorConsumer(emitter));


        compositeDisposable.c(disposable);

    }
}
