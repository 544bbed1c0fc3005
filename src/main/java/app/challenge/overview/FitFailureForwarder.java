/*
 * Bridges a failed Google Play services Task into Rx by passing the task's exception to the
 * captured ObservableEmitter as an error, which ends that Observable.
 */
package app.challenge.overview;

import com.google.android.gms.tasks.OnFailureListener;
import io.reactivex.ObservableEmitter;

import kotlin.jvm.internal.Intrinsics;

public final class FitFailureForwarder implements OnFailureListener {

    public final ObservableEmitter emitter;

    public FitFailureForwarder(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(Exception exception) {
        ObservableEmitter emitter = this.emitter;
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        Intrinsics.checkNotNullParameter(exception, "it");
        emitter.onError(exception);
    }
}
