package app.scheduling;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import io.reactivex.functions.Consumer;



public final class ThrowableReporter implements Consumer {
    public static final ThrowableReporter INSTANCE = new ThrowableReporter();

    @Override
    public final void accept(Object value) {
        // Passes the emitted value to FirebaseCrashlytics.getInstance().recordException; a value that
        // is not a Throwable fails the cast.
        FirebaseCrashlytics.getInstance().recordException((Throwable) value);
    }
}
