/*
 * Completes an RxJava Completable when a Play Services task succeeds. The task's result value is
 * ignored, since a Completable carries no value.
 */
package app.challenge.overview;

import com.google.android.gms.tasks.OnSuccessListener;
import io.reactivex.CompletableEmitter;

public final class CompletionListener implements OnSuccessListener {
    public final CompletableEmitter emitter;

    public CompletionListener(final CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess(final Object result) {
        CompletableEmitter emitter = this.emitter;
        emitter.onComplete();
    }
}
