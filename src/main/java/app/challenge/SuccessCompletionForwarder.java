package app.challenge;

/**
 * Success listener for the steps commit that ignores the result and only notifies the emitter.
 */
public final class SuccessCompletionForwarder implements e.c.a.b.o.f_2 {

    public final f.c.b emitter;

    public SuccessCompletionForwarder(f.c.b emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void e(Object result) {
        f.c.b emitter = this.emitter;
        h.l.b.j_2.e(emitter, "$emitter");
        ((f.c.u.e.a.b.a) emitter).a();
    }
}
