package app.scheduling;

import e.c.c.o.i_2;
import f.c.t.b;

public final class ThrowableReporter implements b {
    public static final ThrowableReporter INSTANCE = new ThrowableReporter();

    @Override
    public final void d(Object obj) {
        // Passes the emitted value to i_2.a().c; a value that is not a Throwable fails the cast.
        i_2.a().c((Throwable) obj);
    }
}
