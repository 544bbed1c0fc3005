package app.challenge.overview;

public final class CompletableFailureListener implements e.c.a.b.o.e_2 {
    public final f.c.b emitter;

    public CompletableFailureListener(final f.c.b emitter) {
        this.emitter = emitter;
    }

    /**
     * Task exceptions are forwarded unchanged, pairing with CompletionListener on the same emitter
     * type.
     */
    @Override
    public final void d(final Exception e) {
        f.c.b emitter = this.emitter;
        ((f.c.u.e.a.b.a) emitter).b(e);
    }
}
