package app.profile;

public final class NoOpConsumer implements f.c.t.b {
    /**
     * Stateless, so the one shared instance serves every subscription.
     */
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final void d(Object o) {
        // The result is ignored.
    }
}
