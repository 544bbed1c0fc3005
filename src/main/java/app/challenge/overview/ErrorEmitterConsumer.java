/*
 * Consumer for the error path of a subscribe call. The received object is cast to Throwable and
 * handed to the Single emitter's onError.
 */
package app.challenge.overview;

import io.reactivex.SingleEmitter;
import io.reactivex.functions.Consumer;

public final class ErrorEmitterConsumer implements Consumer {
    public final SingleEmitter emitter;

    public ErrorEmitterConsumer(final SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void accept(final Object o) {
        SingleEmitter emitter = this.emitter;
        Throwable error = (Throwable) o;
        emitter.onError(error);
    }
}
