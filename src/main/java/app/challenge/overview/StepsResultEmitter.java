/*
 * When run as an Action, completes a Single with the timestamp of a captured StepsSnapshot, so the
 * Single's value is that timestamp and not the snapshot.
 */
package app.challenge.overview;

import io.reactivex.SingleEmitter;
import io.reactivex.functions.Action;

import app.challenge.model.StepsSnapshot;

import kotlin.jvm.internal.Intrinsics;

public final class StepsResultEmitter implements Action {

    public final SingleEmitter emitter;
    public final StepsSnapshot stepsSnapshot;

    public StepsResultEmitter(SingleEmitter emitter, StepsSnapshot stepsSnapshot) {
        this.emitter = emitter;
        this.stepsSnapshot = stepsSnapshot;
    }

    @Override
    public final void run() {
        SingleEmitter emitter = this.emitter;
        StepsSnapshot stepsSnapshot = this.stepsSnapshot;
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        Intrinsics.checkNotNullParameter(stepsSnapshot, "$stepsMapHolder");
        // Once this succeeds, any later signal sent to the same emitter is ignored.
        emitter.onSuccess(stepsSnapshot.timestamp);
    }

}
