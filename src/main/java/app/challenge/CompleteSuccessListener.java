/*
 * Completes the captured CompletableEmitter when the Task it listens to succeeds; the success
 * value itself is ignored.
 */
package app.challenge;

import com.google.android.gms.tasks.OnSuccessListener;
import io.reactivex.CompletableEmitter;
import kotlin.jvm.internal.Intrinsics;


public final class CompleteSuccessListener implements OnSuccessListener {
    /**
     * Fixed at construction; onComplete is the only signal this listener sends.
     */
    public final CompletableEmitter emitter;

    public CompleteSuccessListener(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess(Object value) {
        Intrinsics.checkNotNullParameter(this.emitter, "$emitter");
        this.emitter.onComplete();
    }
}
