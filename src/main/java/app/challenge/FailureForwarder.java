package app.challenge;

import h.l.b.j_2;

/**
 * Passes the failure exception on to the emitter it was created with, unchanged.
 */
public final class FailureForwarder implements e.c.a.b.o.e_2 {
    public final f.c.b emitter;

    public FailureForwarder(f.c.b emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void d(Exception it) {
        f.c.b emitter = this.emitter;
        j_2.e(emitter, "$emitter");
        j_2.e(it, "it");
        ((f.c.u.e.a.b.a) emitter).b(it);
    }
}
