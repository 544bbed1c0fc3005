/*
 * Failure callback that fails the bound Completable with the exception of the task it listens to.
 */
package app.challenge;

import com.google.android.gms.tasks.OnFailureListener;
import io.reactivex.CompletableEmitter;
import kotlin.jvm.internal.Intrinsics;

public final class SaveErrorForwarder implements OnFailureListener {

    public final CompletableEmitter emitter;

    public SaveErrorForwarder(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(Exception exception) {
        CompletableEmitter emitter = this.emitter;
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        Intrinsics.checkNotNullParameter(exception, "it");
        // If the Completable is already disposed, RxJava passes the exception to its global error
        // handler instead.
        emitter.onError(exception);
    }
}
