/*
 * Ends an RxJava Single with the exception of a failed Firestore task, passing it through
 * unchanged; it holds only the emitter and keeps no other state.
 */
package app.challenge;

import com.google.android.gms.tasks.OnFailureListener;
import io.reactivex.SingleEmitter;
import kotlin.jvm.internal.Intrinsics;

public final class SetFailureForwarder implements OnFailureListener {
    public final SingleEmitter emitter;

    public SetFailureForwarder(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(Exception exception) {
        Intrinsics.checkNotNullParameter(this.emitter, "$emitter");
        Intrinsics.checkNotNullParameter(exception, "it");
        this.emitter.onError(exception);
    }
}
