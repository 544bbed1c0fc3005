/*
 * Bridges a Play Services task success callback to an RxJava Single. Whatever result the task
 * delivers is dropped, and the emitter receives Boolean.TRUE.
 */
package app.challenge.overview;

import com.google.android.gms.tasks.OnSuccessListener;
import io.reactivex.SingleEmitter;

public final class BooleanSuccessListener implements OnSuccessListener {
    public final SingleEmitter emitter;

    public BooleanSuccessListener(final SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess(final Object result) {
        SingleEmitter emitter = this.emitter;
        emitter.onSuccess(Boolean.TRUE);
    }
}
