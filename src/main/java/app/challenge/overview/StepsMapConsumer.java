/*
 * Takes the loaded overview holder, runs the step update computation over it with the given step
 * map, and hands the resulting snapshot to StepsSyncConsumer. The Google Fit response captured
 * earlier goes along with it. Errors from the computation go to FitErrorForwarder, and the Single
 * behind the emitter is settled only further down the chain, never in this class.
 */
package app.challenge.overview;

import com.google.android.gms.fitness.result.DataReadResponse;

import java.util.TreeMap;

import io.reactivex.SingleEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class StepsMapConsumer implements Consumer {
    public final StepsOverviewModel helper;
    public final SingleEmitter emitter;
    public final CompositeDisposable disposables;
    public final TreeMap stepMap;
    /**
     * The raw read response is not used here; it is carried so the sync step can upload from it.
     */
    public final DataReadResponse dataReadResponse;
    public final GoogleFitModel googleFitModel;

    @Override
    public final void accept(Object value) {
        StepsOverviewModel helper = this.helper;
        SingleEmitter emitter = this.emitter;
        CompositeDisposable disposables = this.disposables;
        TreeMap stepMap = this.stepMap;
        DataReadResponse dataReadResponse = this.dataReadResponse;
        GoogleFitModel googleFitModel = this.googleFitModel;
        SingleChallengeOverviewModelDataHolder dataHolder = (SingleChallengeOverviewModelDataHolder) value;
        Intrinsics.checkNotNullParameter(helper, "this$0");
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        Intrinsics.checkNotNullParameter(disposables, "$compositeDisposable");
        Intrinsics.checkNotNullParameter(stepMap, "$stepMap");
        Intrinsics.checkNotNullParameter(dataReadResponse, "$dataReadResponse");
        Intrinsics.checkNotNullParameter(googleFitModel, "$googleFitModel");
        Intrinsics.checkNotNullExpressionValue(dataHolder, "dataHolder");
        // A calculator is built for each holder received, so every overview emission starts a
        // fresh computation and sync.
        Disposable subscription = helper.createStepUpdateMapCalculator(dataHolder, stepMap).updateStepCounts().subscribe(
                new StepsSyncConsumer(helper, emitter, disposables, dataHolder, dataReadResponse, googleFitModel, stepMap),
                new FitErrorForwarder(emitter));
        // The subscription is added to the shared CompositeDisposable, so disposing that set
        // cancels the computation.
        disposables.add(subscription);
    }

    public StepsMapConsumer(StepsOverviewModel helper, SingleEmitter emitter, CompositeDisposable disposables, TreeMap stepMap, DataReadResponse dataReadResponse, GoogleFitModel googleFitModel) {
        this.helper = helper;
        this.emitter = emitter;
        this.disposables = disposables;
        this.stepMap = stepMap;
        this.dataReadResponse = dataReadResponse;
        this.googleFitModel = googleFitModel;
    }
}
