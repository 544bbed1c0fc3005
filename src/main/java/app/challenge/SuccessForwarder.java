package app.challenge;

import h.l.b.j_2;

/**
 * Ignores the task result and only signals the emitter.
 */
public final class SuccessForwarder implements e.c.a.b.o.f_2 {
    public final f.c.b emitter;

    public SuccessForwarder(f.c.b emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void e(Object it) {
        j_2.e(this.emitter, "$emitter");
        ((f.c.u.e.a.b.a) this.emitter).a();
    }
}
