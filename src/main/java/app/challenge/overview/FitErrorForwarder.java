/*
 * Passes a Throwable reported by a subscription unchanged to the captured SingleEmitter, ending
 * that Single with the same error.
 */
package app.challenge.overview;

import io.reactivex.SingleEmitter;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class FitErrorForwarder implements Consumer {

    public final SingleEmitter emitter;

    public FitErrorForwarder(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object throwable) {
        SingleEmitter emitter = this.emitter;
        Throwable error = (Throwable) throwable;
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        emitter.onError(error);
    }

}
