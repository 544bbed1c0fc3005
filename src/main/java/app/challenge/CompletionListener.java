/*
 * Success listener that ends a Completable: any successful Task result, null included, triggers
 * onComplete on the captured emitter.
 */
package app.challenge;

import com.google.android.gms.tasks.OnSuccessListener;
import io.reactivex.CompletableEmitter;
import kotlin.jvm.internal.Intrinsics;


public final class CompletionListener implements OnSuccessListener {
    public final CompletableEmitter emitter;

    public CompletionListener(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess(Object i) {
        Intrinsics.checkNotNullParameter(this.emitter, "$emitter");
        this.emitter.onComplete();
    }
}
