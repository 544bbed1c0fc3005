package app.challenge;

/**
 * Failure listener that passes the write exception on to the emitter.
 */
public final class SaveErrorForwarder implements e.c.a.b.o.e_2 {

    public final f.c.b emitter;

    public SaveErrorForwarder(f.c.b emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void d(Exception exception) {
        f.c.b emitter = this.emitter;
        h.l.b.j_2.e(emitter, "$emitter");
        h.l.b.j_2.e(exception, "it");
        ((f.c.u.e.a.b.a) emitter).b(exception);
    }
}
