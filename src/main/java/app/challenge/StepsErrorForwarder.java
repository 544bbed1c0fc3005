/*
 * Failure callback for the step upload batch commit in StepsUploadSource; it fails the bound
 * Completable with the commit's exception.
 */
package app.challenge;

import com.google.android.gms.tasks.OnFailureListener;
import io.reactivex.CompletableEmitter;
import kotlin.jvm.internal.Intrinsics;

public final class StepsErrorForwarder implements OnFailureListener {

    public final CompletableEmitter emitter;

    public StepsErrorForwarder(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(Exception exception) {
        CompletableEmitter emitter = this.emitter;
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        Intrinsics.checkNotNullParameter(exception, "it");
        // StepsUploadSource registers this with the main-thread executor, so the error is
        // delivered on the main thread.
        emitter.onError(exception);
    }
}
