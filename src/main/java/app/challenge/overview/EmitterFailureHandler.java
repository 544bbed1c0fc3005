package app.challenge.overview;

public final class EmitterFailureHandler implements e.c.a.b.o.e_2 {
    public final f.c.o emitter;

    public EmitterFailureHandler(final f.c.o emitter) {
        this.emitter = emitter;
    }

    /**
     * Task exceptions are forwarded unchanged to the emitter.
     */
    @Override
    public final void d(final Exception e) {
        f.c.o emitter = this.emitter;
        ((f.c.u.e.e.a.a_2) emitter).a(e);
    }
}
