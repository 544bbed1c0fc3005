package app.challenge.overview;

public final class ErrorPropagator implements f.c.t.b {
    public final f.c.o emitter;

    public ErrorPropagator(final f.c.o emitter) {
        this.emitter = emitter;
    }

    /**
     * The error is forwarded unchanged, with no logging or mapping here.
     */
    @Override
    public final void d(final Object o) {
        f.c.o emitter = this.emitter;
        Throwable error = (Throwable) o;
        ((f.c.u.e.e.a.a_2) emitter).a(error);
    }
}
