package app.challenge.overview;

import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.OnSuccessListener;

import io.reactivex.ObservableEmitter;

/**
 * Emit result and complete
 */
public final class EmitFitResultOnSuccessC implements OnSuccessListener<DataReadResponse> {
     public final ObservableEmitter<DataReadResponse> emitter;

    public EmitFitResultOnSuccessC(ObservableEmitter<DataReadResponse> emitter) {
        this.emitter = emitter;
    }

     @Override
    public final void onSuccess(DataReadResponse dataReadResponse) {
        // Emit before completing: the response is the observable's single item, and onComplete
        // ends the stream right after.
        emitter.onNext(dataReadResponse);
        emitter.onComplete();
    }
}
