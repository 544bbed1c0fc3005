package app.challenge.overview;

import app.challenge.model.StepsSnapshot;

import io.reactivex.SingleEmitter;
import io.reactivex.functions.Action;

/**
 * Emits the snapshot timestamp on completion
 */
public final class EmitStepsOnCompleteB implements Action {
    public final SingleEmitter<Long> emitter;
    public final StepsSnapshot stepsMapHolder;

    public EmitStepsOnCompleteB(SingleEmitter<Long> emitter, StepsSnapshot stepsMapHolder) {
        this.emitter = emitter;
        this.stepsMapHolder = stepsMapHolder;
    }

    @Override
    public final void run() {
        // Read when the action runs, so the value reflects the snapshot after all prior updates.
        final Long timestamp = stepsMapHolder.timestamp;
        // Pass last
        emitter.onSuccess(timestamp);
    }
}
