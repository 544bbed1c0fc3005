/*
 * Play Services failure listener that forwards the task's exception to a Single emitter, so the
 * Single fails with it.
 */
package app.challenge.overview;

import com.google.android.gms.tasks.OnFailureListener;
import io.reactivex.SingleEmitter;

public final class ErrorEmitterListener implements OnFailureListener {
    public final SingleEmitter emitter;

    public ErrorEmitterListener(final SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(final Exception e) {
        SingleEmitter emitter = this.emitter;
        emitter.onError(e);
    }
}
