/*
 * Turns a failed Play services task into an RxJava error: the exception the task reports ends the
 * Single held in emitter.
 */
package app.challenge;

import com.google.android.gms.tasks.OnFailureListener;
import io.reactivex.SingleEmitter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a failed add's exception to the emitter as an error.
 */
public final class AddFailureForwarder implements OnFailureListener {
    public final SingleEmitter emitter;

    public AddFailureForwarder(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(Exception exception) {
        // Both checks throw before onError when the emitter or the exception is null, so a null
        // never reaches the Single.
        Intrinsics.checkNotNullParameter(this.emitter, "$emitter");
        Intrinsics.checkNotNullParameter(exception, "it");
        this.emitter.onError(exception);
    }
}
