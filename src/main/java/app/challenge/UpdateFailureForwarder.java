package app.challenge;

import com.google.android.gms.tasks.OnFailureListener;
import io.reactivex.SingleEmitter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a failed task's exception to the emitter as an error; used for snapshot reads.
 */
public final class UpdateFailureForwarder implements OnFailureListener {
    public final SingleEmitter emitter;

    public UpdateFailureForwarder(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(Exception exception) {
        Intrinsics.checkNotNullParameter(this.emitter, "$emitter");
        Intrinsics.checkNotNullParameter(exception, "it");
        this.emitter.onError(exception);
    }
}
