package app.challenge.overview;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes a failed Fit task's exception to the emitter, so the fetch stream fails with it.
 */
public final class FitFailureForwarder implements e.c.a.b.o.e_2 {

    public final f.c.i_2 emitter;

    public FitFailureForwarder(f.c.i_2 emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void d(Exception exception) {
        f.c.i_2 emitter = this.emitter;
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        Intrinsics.checkNotNullParameter(exception, "it");
        ((f.c.u.e.d.c_2.a) emitter).c(exception);
    }
}
