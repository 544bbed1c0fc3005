/*
 * Passes a stream's error straight to a Single's emitter, so a failure in a nested subscription
 * fails the outer Single.
 */
package app.challenge.overview;

import io.reactivex.SingleEmitter;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorForwarder implements Consumer {
    /**
     * This is the emitter of the Single being built, and it receives only errors from here.
     */
    public final SingleEmitter emitter;

    @Override
    public final void accept(Object value) {
        SingleEmitter emitter = this.emitter;
        Throwable error = (Throwable) value;
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        emitter.onError(error);
    }

    public ErrorForwarder(SingleEmitter emitter) {
        this.emitter = emitter;
    }
}
