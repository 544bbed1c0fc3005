package app.challenge.overview;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Runs a request for the user and emits true on success
 */
public final class UserReauthSubscribe implements SingleOnSubscribe<Boolean> {
    public final FirebaseUser user;
    public final AuthCredential credential;

    public UserReauthSubscribe(FirebaseUser user, AuthCredential credential) {
        this.user = user;
        this.credential = credential;
    }

    /**
     * The request is issued anew for each subscription; nothing is shared between subscribers.
     */
    @Override
    public final void subscribe(final SingleEmitter<Boolean> emitter) {

        // The credential must be the user's own; otherwise the task fails.
        final Task<Void> task = user.reauthenticate(credential);

        // Exactly one listener fires: the Single gets true on success or the task's exception on
        // failure.
        task.addOnSuccessListener(new EmitTrueOnSuccess(emitter))
                .addOnFailureListener(new EmitSingleErrorOnFailure(emitter));
    }
}
