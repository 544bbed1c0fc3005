/*
 * Failure callback for a Play services Task that passes the task's exception to the bound RxJava
 * Completable as its terminal error.
 */
package app.challenge;

import com.google.android.gms.tasks.OnFailureListener;
import io.reactivex.CompletableEmitter;
import kotlin.jvm.internal.Intrinsics;

public final class ChallengeErrorForwarder implements OnFailureListener {

    public final CompletableEmitter emitter;

    public ChallengeErrorForwarder(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(Exception exception) {
        CompletableEmitter emitter = this.emitter;
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        Intrinsics.checkNotNullParameter(exception, "it");
        // The exception reaches subscribers unwrapped; if the Completable is already disposed,
        // RxJava routes it to its global error handler instead.
        emitter.onError(exception);
    }
}
