/*
 * Wraps FirebaseUser.delete in a Boolean RxJava Single. The user is fixed at construction, and
 * each subscription's outcome is routed to its own emitter by the two listener objects.
 */
package app.step.core.model;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;

import app.challenge.overview.EmitSingleErrorOnFailure;
import app.challenge.overview.EmitTrueOnSuccess;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Deletes the user and emits true on success
 */
public final class UserDeleteSubscribe implements SingleOnSubscribe<Boolean> {
    public final FirebaseUser user;

    public UserDeleteSubscribe(FirebaseUser user) {
        this.user = user;
    }

    /**
     * The request is issued anew for each subscription; nothing is shared between subscribers.
     */
    @Override
    public final void subscribe(final SingleEmitter<Boolean> emitter) {

        // A deletion that Firebase refuses, for example one that needs a recent sign-in, arrives
        // through this task as the Single's error.
        final Task<Void> task = user.delete();

        // Exactly one listener fires: the Single gets true on success or the task's exception on
        // failure.
        task.addOnSuccessListener(new EmitTrueOnSuccess(emitter))
                .addOnFailureListener(new EmitSingleErrorOnFailure(emitter));
    }
}
