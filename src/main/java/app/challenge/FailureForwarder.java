/*
 * Bridges a failed Task into RxJava: the exception the Task reports is passed unchanged to onError
 * of the captured emitter, ending the Completable with that error.
 */
package app.challenge;

import com.google.android.gms.tasks.OnFailureListener;
import io.reactivex.CompletableEmitter;
import kotlin.jvm.internal.Intrinsics;


public final class FailureForwarder implements OnFailureListener {
    public final CompletableEmitter emitter;

    public FailureForwarder(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(Exception it) {
        CompletableEmitter emitter = this.emitter;
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        Intrinsics.checkNotNullParameter(it, "it");
        emitter.onError(it);
    }
}
