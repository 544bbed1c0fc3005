package app.challenge;

import app.challenges.model.ModelBase;

/**
 * Success listener that ignores the write result and emits the same model object that was written.
 */
public final class ProfileWriteSuccessForwarder implements e.c.a.b.o.f_2 {

    public final f.c.o emitter;

    public final ModelBase profile;

    public ProfileWriteSuccessForwarder(f.c.o emitter, ModelBase profile) {
        this.emitter = emitter;
        this.profile = profile;
    }

    public final void e(Object result) {
        f.c.o emitter = this.emitter;
        ModelBase profile = this.profile;

        h.l.b.j_2.e(emitter, "$emitter");
        h.l.b.j_2.e(profile, "$anyType");
        ((f.c.u.e.e.a.a_2) emitter).b(profile);
    }
}
