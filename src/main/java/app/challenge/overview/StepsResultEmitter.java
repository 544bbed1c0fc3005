package app.challenge.overview;

import app.challenge.model.StepsSnapshot;

import kotlin.jvm.internal.Intrinsics;

/**
 * Completion action that emits only the snapshot's timestamp, not the snapshot. The timestamp is
 * read when run() executes.
 */
public final class StepsResultEmitter implements f.c.t.a {

    public final f.c.o emitter;
    public final StepsSnapshot stepsSnapshot;

    public StepsResultEmitter(f.c.o emitter, StepsSnapshot stepsSnapshot) {
        this.emitter = emitter;
        this.stepsSnapshot = stepsSnapshot;
    }

    @Override
    public final void run() {
        f.c.o emitter = this.emitter;
        StepsSnapshot stepsSnapshot = this.stepsSnapshot;
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        Intrinsics.checkNotNullParameter(stepsSnapshot, "$stepsMapHolder");
        ((f.c.u.e.e.a.a_2) emitter).b(stepsSnapshot.timestamp);
    }

}
