package app.challenge;

/**
 * Shared action that does nothing, for callbacks that require one.
 */
public final class NoOpAction2 implements f.c.t.a {
    public static final NoOpAction2 INSTANCE = new NoOpAction2();

    @Override
    public final void run() {
    }
}
