/*
 * Error handler for the joined-challenge step sync. It writes one Crashlytics log line naming the
 * account id and the joined challenge's leaderboardId.
 */
package app.challenge.overview;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import io.reactivex.functions.Consumer;

import app.challenges.model.Challenge;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class LogSyncErrorConsumer implements Consumer {
    public final GoogleSignInAccount account;
    public final Challenge joinedChallenge;

    public LogSyncErrorConsumer(final GoogleSignInAccount account, final Challenge joinedChallenge) {
        this.account = account;
        this.joinedChallenge = joinedChallenge;
    }

    @Override
    public final void accept(final Object o) {
        GoogleSignInAccount account = this.account;
        Challenge joinedChallenge = this.joinedChallenge;
        Throwable error = (Throwable) o;
        // Only a log line is written here: unlike LogStepCountErrorConsumer, this handler does not
        // pass the throwable to recordException.
        FirebaseCrashlytics.getInstance().log("synchronizeStepCountForJoinedChallenge error for userId " + account.getId() + " in challenge " + joinedChallenge.leaderboardId);
    }
}
