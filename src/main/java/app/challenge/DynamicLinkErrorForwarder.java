package app.challenge;

/**
 * Failure listener for the short-link request that passes the exception on to the emitter.
 */
public final class DynamicLinkErrorForwarder
  implements e.c.a.b.o.e_2 {
  public DynamicLinkErrorForwarder(f.c.o emitter) {
    this.emitter = emitter;
  }
  
  public final void d(Exception exception) {
    f.c.o emitter = this.emitter;
    h.l.b.j_2.e(emitter, "$emitter");
    h.l.b.j_2.e(exception, "it");
    ((f.c.u.e.e.a.a_2) emitter).a(exception);
  }
  
  public final f.c.o emitter;
}
