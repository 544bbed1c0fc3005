package app.challenge.overview;

public final class BooleanSuccessListener implements e.c.a.b.o.f_2 {
    public final f.c.o emitter;

    public BooleanSuccessListener(final f.c.o emitter) {
        this.emitter = emitter;
    }

    /**
     * The task result is dropped, and every success is reported as Boolean.TRUE.
     */
    @Override
    public final void e(final Object result) {
        f.c.o emitter = this.emitter;
        ((f.c.u.e.e.a.a_2) emitter).b(Boolean.TRUE);
    }
}
