package app.challenge;

import h.l.b.j_2;

/**
 * Discards the call result; only the emitter is signalled.
 */
public final class CompletionListener implements e.c.a.b.o.f_2 {
    public final f.c.b emitter;

    public CompletionListener(f.c.b emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void e(Object i) {
        j_2.e(this.emitter, "$emitter");
        ((f.c.u.e.a.b.a) this.emitter).a();
    }
}
