/*
 * Single source that loads the overview for one user and hands the result to StepsMapConsumer. It
 * also passes on the step map, the Fit read response and the shared composite. StepsUploadMapper
 * builds a fresh instance, with its own composite, for each pair it maps, and disposes that
 * composite when the Single is disposed.
 */
package app.challenge.overview;

import com.google.android.gms.fitness.result.DataReadResponse;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.TreeMap;

public final class StepsMapSubscriber implements SingleOnSubscribe {
    public final StepsOverviewModel syncModel;
    public final String userId;
    /**
     * Owned by the Single that StepsUploadMapper builds. Every subscription started here is added
     * to it, so disposing that Single cancels them.
     */
    public final CompositeDisposable compositeDisposable;
    public final TreeMap stepMap;
    public final DataReadResponse dataReadResponse;
    public final GoogleFitModel googleFitModel;

    public StepsMapSubscriber(
            final StepsOverviewModel uploadStepsModel,
            final String userId,
            final CompositeDisposable compositeDisposable,
            final TreeMap stepMap,
            final DataReadResponse dataReadResponse,
            final GoogleFitModel gf) {
        syncModel = uploadStepsModel;
        this.userId = userId;
        this.compositeDisposable = compositeDisposable;
        this.stepMap = stepMap;
        this.dataReadResponse = dataReadResponse;
        googleFitModel = gf;
    }


    /**
     * Each subscription reads the overview data once for userId. StepsMapConsumer gets the
     * same composite, so any work it starts is disposed with this upload. A read failure goes to
     * EmitterErrorConsumer instead.
     */
    @Override
    public final void subscribe(final SingleEmitter emitter) {
        final StepsOverviewModel syncModel = this.syncModel;
        final String userId = this.userId;
        final CompositeDisposable compositeDisposable = this.compositeDisposable;
        final TreeMap stepMap = this.stepMap;
        final DataReadResponse dataReadResponse = this.dataReadResponse;
        final GoogleFitModel googleFitModel = this.googleFitModel;

        // This method never signals the emitter itself. StepsMapConsumer or EmitterErrorConsumer
        // ends the Single once loadOverview emits or fails.
        Disposable disposable = syncModel
                .singleChallengeOverviewModel
                .loadOverview(userId)
                .subscribe(
                        new StepsMapConsumer(syncModel, emitter, compositeDisposable, stepMap, dataReadResponse, googleFitModel),
                        new EmitterErrorConsumer(emitter));


        // The disposable is added after subscribe returns. If the composite was already disposed,
        // this subscription is disposed immediately.
        compositeDisposable.add(disposable);

    }
}
