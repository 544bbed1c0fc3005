package app.challenge;

import io.reactivex.functions.Action;

/**
 * Shared action that does nothing, for callbacks that require one.
 */
public final class NoOpAction2 implements Action {
    public static final NoOpAction2 INSTANCE = new NoOpAction2();

    @Override
    public final void run() {
    }
}
