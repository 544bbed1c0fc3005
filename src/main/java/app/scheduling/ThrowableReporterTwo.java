package app.scheduling;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import io.reactivex.functions.Consumer;



public final class ThrowableReporterTwo implements Consumer {
    public static final ThrowableReporterTwo INSTANCE = new ThrowableReporterTwo();

    @Override
    public final void accept(Object obj) {
        // Same handling as ThrowableReporter: the value must be a Throwable or the cast throws.
        FirebaseCrashlytics.getInstance().recordException((Throwable) obj);
    }
}
