/*
 * Failure callback for a Play services Task that ends the bound Completable with the task's
 * exception.
 */
package app.challenge;

import com.google.android.gms.tasks.OnFailureListener;
import io.reactivex.CompletableEmitter;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteErrorForwarder implements OnFailureListener {

    public final CompletableEmitter emitter;

    public DeleteErrorForwarder(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(Exception exception) {
        CompletableEmitter emitter = this.emitter;
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        Intrinsics.checkNotNullParameter(exception, "it");
        // Both null checks run first, so a null exception throws here instead of reaching the
        // subscriber; a disposed Completable sends the error to RxJava's global handler.
        emitter.onError(exception);
    }
}
