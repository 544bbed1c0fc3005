/*
 * Disables Google Fit for the given signed-in account through the Fitness config client and
 * exposes the outcome as an RxJava Completable: task success completes the emitter and task
 * failure goes to CompletableFailureListener.
 */
package app.challenge.overview;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.ConfigClient;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.tasks.Task;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/**
 * Runs a Google Fit client request for the account and completes on success
 */
public final class FitAccountCompletable implements CompletableOnSubscribe {
    public final GoogleFitModel model;
    public final GoogleSignInAccount account;

    public FitAccountCompletable(GoogleFitModel model,
                                 GoogleSignInAccount account) {
        this.model = model;
        this.account = account;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        final Context context = model.appContext;

        final ConfigClient apiClient =
                Fitness.getConfigClient(context, account);
        // The request targets the account bound to this client, and nothing is sent until the
        // Completable is subscribed, since the call sits in subscribe.
        final Task<Void> task =
                apiClient.disableFit();

        // Each subscription starts a new disableFit task.
        task.addOnSuccessListener(new CompletionListener(emitter))
                .addOnFailureListener(new CompletableFailureListener(emitter));
    }
}
