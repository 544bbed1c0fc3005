/*
 * Error handler for step count synchronization. It writes a Crashlytics log line with the
 * signed-in account's id, then records the throwable as a non-fatal exception.
 */
package app.challenge.overview;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import io.reactivex.functions.Consumer;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class LogStepCountErrorConsumer implements Consumer {
    public final GoogleSignInAccount account;

    public LogStepCountErrorConsumer(final GoogleSignInAccount account) {
        this.account = account;
    }

    /**
     * Errors are logged with the account's id and recorded, and this consumer forwards nothing.
     */
    @Override
    public final void accept(final Object o) {
        GoogleSignInAccount account = this.account;
        Throwable error = (Throwable) o;
        boolean isIllegalState = error instanceof IllegalStateException;
        // The log line is written before recordException so that it is attached to the report for
        // this exception.
        FirebaseCrashlytics.getInstance().log("synchronizeStepCount error for userId " + account.getId());
        FirebaseCrashlytics.getInstance().recordException(error);
    }
}
