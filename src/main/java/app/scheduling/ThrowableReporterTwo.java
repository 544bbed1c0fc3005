package app.scheduling;

import e.c.c.o.i_2;
import f.c.t.b;

public final class ThrowableReporterTwo implements b {
    public static final ThrowableReporterTwo INSTANCE = new ThrowableReporterTwo();

    @Override
    public final void d(Object obj) {
        // Same handling as ThrowableReporter: the value must be a Throwable or the cast throws.
        i_2.a().c((Throwable) obj);
    }
}
