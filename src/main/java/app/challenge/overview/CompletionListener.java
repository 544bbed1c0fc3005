package app.challenge.overview;

public final class CompletionListener implements e.c.a.b.o.f_2 {
    public final f.c.b emitter;

    public CompletionListener(final f.c.b emitter) {
        this.emitter = emitter;
    }

    /**
     * The task result is ignored, and any success signals completion.
     */
    @Override
    public final void e(final Object result) {
        f.c.b emitter = this.emitter;
        ((f.c.u.e.a.b.a) emitter).a();
    }
}
