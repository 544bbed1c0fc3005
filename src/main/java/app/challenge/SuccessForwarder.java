/*
 * Success listener whose only effect is onComplete on the captured emitter; the value passed in by
 * the Task is not used.
 */
package app.challenge;

import com.google.android.gms.tasks.OnSuccessListener;
import io.reactivex.CompletableEmitter;
import kotlin.jvm.internal.Intrinsics;


public final class SuccessForwarder implements OnSuccessListener {
    public final CompletableEmitter emitter;

    public SuccessForwarder(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess(Object value) {
        Intrinsics.checkNotNullParameter(this.emitter, "$emitter");
        this.emitter.onComplete();
    }
}
