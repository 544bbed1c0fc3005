/*
 * Delivers a successful Google Fit read response as the observable's only item from this task,
 * then completes it.
 */
package app.challenge.overview;

import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.OnSuccessListener;

import io.reactivex.ObservableEmitter;

/**
 * Emit result and complete
 */
public final class EmitFitResultOnSuccess implements OnSuccessListener<DataReadResponse> {
    public final ObservableEmitter<DataReadResponse> emitter;

    public EmitFitResultOnSuccess(ObservableEmitter<DataReadResponse> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess(DataReadResponse dataReadResponse) {
        // The item must come before onComplete, because RxJava drops anything emitted after
        // completion.
        emitter.onNext(dataReadResponse);
        emitter.onComplete();
    }
}
