package app.challenge;

import app.challenges.model.ModelBase;

/**
 * Success listener for a single document read that emits exactly one model per read.
 */
public final class ProfileReadSource
  implements e.c.a.b.o.f_2
{
  public ProfileReadSource(BaseRepository owner, f.c.o emitter) {
    super();
    this.owner = owner;
    this.emitter = emitter;
  }
  
  public final void e(Object result) {
    BaseRepository owner = this.owner;
    f.c.o emitter = this.emitter;
    h.l.b.j_2.e(owner, "this$0");
    h.l.b.j_2.e(emitter, "$emitter");
    e.c.c.u.h_2 documentSnapshot = (e.c.c.u.h_2) result;
    h.l.b.j_2.d(documentSnapshot, "documentSnapshot");
    // A new model is created on each read, so a missing document yields an empty model rather than
    // nothing.
    ModelBase model = owner.createModel();
    // The model stays empty when the document does not exist
    if (documentSnapshot.a(e.c.c.u.h_2.a.NONE) != null) {
      model.populate(documentSnapshot.b.q.o(), documentSnapshot.a(e.c.c.u.h_2.a.ESTIMATE));
    }
    ((f.c.u.e.e.a.a_2) emitter).b(model);
  }
  
  public final BaseRepository owner;
  public final f.c.o emitter;
}
