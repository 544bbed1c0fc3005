/*
 * Success callback for the step upload commit in StepsUploadSource; it completes the bound
 * Completable and ignores the task's result.
 */
package app.challenge;

import com.google.android.gms.tasks.OnSuccessListener;
import io.reactivex.CompletableEmitter;
import kotlin.jvm.internal.Intrinsics;

public final class SuccessCompletionForwarder implements OnSuccessListener {

    public final CompletableEmitter emitter;

    public SuccessCompletionForwarder(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess(Object result) {
        CompletableEmitter emitter = this.emitter;
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        // StepsUploadSource registers this with the main-thread executor, so completion is
        // signalled on the main thread.
        emitter.onComplete();
    }
}
