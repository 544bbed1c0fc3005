/*
 * Bridges a Play Services task failure to an RxJava Completable. The task's exception is passed
 * unchanged to the emitter's onError.
 */
package app.challenge.overview;

import com.google.android.gms.tasks.OnFailureListener;
import io.reactivex.CompletableEmitter;

public final class CompletableFailureListener implements OnFailureListener {
    public final CompletableEmitter emitter;

    public CompletableFailureListener(final CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(final Exception e) {
        CompletableEmitter emitter = this.emitter;
        emitter.onError(e);
    }
}
