package app.challenge;

import app.challenges.model.ModelBase;

/**
 * Runs after creation. It copies the new document's id into data and then emits data.
 */
public final class DocumentIdAssigner implements e.c.a.b.o.f_2 {
    public final BaseRepository repository;
    public final ModelBase data;
    public final f.c.o emitter;

    public DocumentIdAssigner(BaseRepository repository, ModelBase data, f.c.o emitter) {
        this.repository = repository;
        this.data = data;
        this.emitter = emitter;
    }

    @Override
    public final void e(Object result) {
        e.c.c.u.g_2 it = (e.c.c.u.g_2) result;
        h.l.b.j_2.e(this.repository, "this$0");
        h.l.b.j_2.e(this.data, "$anyType");
        h.l.b.j_2.e(this.emitter, "$emitter");
        h.l.b.j_2.d(it, "documentReference");
        String id = it.a_4.q.o();
        h.l.b.j_2.d(id, "documentReference.id");
        // data is changed in place, so the caller's object also carries the id afterwards.
        this.data.id = id;
        ((f.c.u.e.e.a.a_2) this.emitter).b(this.data);
    }
}
