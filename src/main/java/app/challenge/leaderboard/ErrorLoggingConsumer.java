/*
 * Stateless error callback that records each throwable with Firebase Crashlytics. The step-sync
 * subscription shares its single INSTANCE.
 */
package app.challenge.leaderboard;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.functions.Consumer;

public final class ErrorLoggingConsumer implements Consumer<Throwable> {
    public static final ErrorLoggingConsumer INSTANCE = new ErrorLoggingConsumer();

    @Override
    public final void accept(Throwable th) {
        FirebaseCrashlytics.getInstance().recordException(th);
    }
}
