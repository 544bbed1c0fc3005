/*
 * Forwards a failed Google Fit read task's exception to an RxJava observable emitter as its
 * terminal error, the counterpart of EmitFitResultOnSuccess on the same task.
 */
package app.challenge.overview;

import androidx.annotation.NonNull;

import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.OnFailureListener;

import io.reactivex.ObservableEmitter;

/**
 * On failure
 */
public final class EmitErrorOnFailure implements OnFailureListener {
    public final ObservableEmitter<DataReadResponse> emitter;

    public EmitErrorOnFailure(ObservableEmitter<DataReadResponse> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(@NonNull Exception it) {
        emitter.onError(it);
    }
}
