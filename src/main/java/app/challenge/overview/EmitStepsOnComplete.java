/*
 * Completion action that resolves a Long single with the timestamp held by a steps snapshot.
 */
package app.challenge.overview;

import app.challenge.model.StepsSnapshot;

import io.reactivex.SingleEmitter;
import io.reactivex.functions.Action;

/**
 * Emits the snapshot timestamp on completion
 */
public final class EmitStepsOnComplete implements Action {
    public final SingleEmitter<Long> emitter;
    public final StepsSnapshot stepsMapHolder;

    public EmitStepsOnComplete(SingleEmitter<Long> emitter, StepsSnapshot stepsMapHolder) {
        this.emitter = emitter;
        this.stepsMapHolder = stepsMapHolder;
    }

    @Override
    public final void run() {
        // The timestamp is read only when run is called, so the emitted value is whatever the
        // snapshot holds when the upstream completes, not when this action was built.
        final Long timestamp = stepsMapHolder.timestamp;
        // Pass last
        emitter.onSuccess(timestamp);
    }
}
