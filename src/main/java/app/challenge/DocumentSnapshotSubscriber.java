package app.challenge;

/**
 * Reads document collectionPath/pushId through a snapshot registration. Failure goes to
 * UpdateFailureForwarder and the result to ProfileReadSource.
 */
public final class DocumentSnapshotSubscriber implements f.c.q {
    public final BaseRepository repository;
    public final String pushId;

    public DocumentSnapshotSubscriber(BaseRepository repository, String pushId) {
        this.repository = repository;
        this.pushId = pushId;
    }

    @Override
    public final void a(f.c.o emitter) {
        h.l.b.j_2.e(this.repository, "this$0");
        h.l.b.j_2.e(this.pushId, "$pushId");
        h.l.b.j_2.e(emitter, "emitter");
        // pushId is joined as-is, so it must be one path segment. A slash in it addresses a
        // different document.
        final e.c.c.u.g_2 documentPath = this.repository.firestore.b(this.repository.collectionPath + "/" + this.pushId);
        final e.c.a.b.o.i_2 clientTaskSource = new e.c.a.b.o.i_2<>();
        final e.c.a.b.o.i_2 firestoreTaskSource = new e.c.a.b.o.i_2<>();
        e.c.c.u.a0.q.a opt = new e.c.c.u.a0.q.a();
        opt.a = true;
        opt.b = true;
        opt.c = true;
        e.c.c.u.q registration = documentPath.a(e.c.c.u.f0.p.b, opt, null, new e.c.c.u.c_2(clientTaskSource, firestoreTaskSource, 1));
        firestoreTaskSource.a.v(registration);
        ((e.c.a.b.o.h0) clientTaskSource.a).f(e.c.a.b.o.j_2.a, new UpdateFailureForwarder(emitter));
        ((e.c.a.b.o.h0) clientTaskSource.a).h(e.c.a.b.o.j_2.a, new ProfileReadSource(this.repository, emitter));
    }
}
