/*
 * Success callback that completes the bound Completable once its task succeeds, ignoring the
 * result.
 */
package app.challenge;

import com.google.android.gms.tasks.OnSuccessListener;
import io.reactivex.CompletableEmitter;
import kotlin.jvm.internal.Intrinsics;

public final class SaveCompletionForwarder implements OnSuccessListener {

    public final CompletableEmitter emitter;

    public SaveCompletionForwarder(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    public final void onSuccess(Object result) {
        CompletableEmitter emitter = this.emitter;
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        // onComplete has no effect if the Completable was already disposed or terminated.
        emitter.onComplete();
    }
}
