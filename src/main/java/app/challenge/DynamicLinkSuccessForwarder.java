package app.challenge;

/**
 * Success listener that passes the shortened-link result on to the emitter.
 */
public final class DynamicLinkSuccessForwarder
  implements e.c.a.b.o.f_2 {
  public DynamicLinkSuccessForwarder(f.c.o emitter) {
    this.emitter = emitter;
  }
  
  public final void e(Object result) {
    f.c.o emitter = this.emitter;
    h.l.b.j_2.e(emitter, "$emitter");
    e.c.c.q.d_2 dynamicLink = (e.c.c.q.d_2) result;
    ((f.c.u.e.e.a.a_2) emitter).b(dynamicLink);
  }
  
  public final f.c.o emitter;
}
