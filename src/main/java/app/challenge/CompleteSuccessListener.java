package app.challenge;

import h.l.b.j_2;

/**
 * Discards the task result; only the emitter is signalled.
 */
public final class CompleteSuccessListener implements e.c.a.b.o.f_2 {
    public final f.c.b emitter;

    public CompleteSuccessListener(f.c.b emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void e(Object o) {
        j_2.e(this.emitter, "$emitter");
        ((f.c.u.e.a.b.a) this.emitter).a();
    }
}
