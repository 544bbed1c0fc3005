package app.challenge;

/**
 * Hands a failed set write's exception to the emitter as an error.
 */
public final class SetFailureForwarder implements e.c.a.b.o.e_2 {
    public final f.c.o emitter;

    public SetFailureForwarder(f.c.o emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void d(Exception exception) {
        h.l.b.j_2.e(this.emitter, "$emitter");
        h.l.b.j_2.e(exception, "it");
        ((f.c.u.e.e.a.a_2) this.emitter).a(exception);
    }
}
