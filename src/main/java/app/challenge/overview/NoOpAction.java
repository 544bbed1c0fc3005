/*
 * Stateless RxJava action that does nothing; the shared INSTANCE avoids allocating one per use.
 */
package app.challenge.overview;

import io.reactivex.functions.Action;

/**
 * No-op
 */
public final class NoOpAction implements Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final void run() {
    }
}
