package app.challenge.overview;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes any error from the profile read to the outer emitter unchanged.
 */
public final class ProfileErrorForwarder implements f.c.t.b {

    public final f.c.o emitter;

    public ProfileErrorForwarder(f.c.o emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void d(Object throwable) {
        f.c.o emitter = this.emitter;
        Throwable error = (Throwable) throwable;
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        ((f.c.u.e.e.a.a_2) emitter).a(error);
    }
}
