/*
 * Consumer that discards every value; it keeps no state, so one shared instance serves all
 * callers.
 */
package app.profile;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer implements Consumer {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final void accept(Object value) {
        // The result is ignored.
    }
}
