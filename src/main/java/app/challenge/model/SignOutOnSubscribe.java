/*
 * Runs a FirebaseUI sign-out as the body of an RxJava Single, using the application context that
 * AuthModel supplies. The listener objects are attached to the task that signOut returns, so the
 * Single ends only when that task completes.
 */
package app.challenge.model;

import app.challenge.overview.AuthModel;
import app.challenge.overview.EmitTrueOnSuccess;
import app.challenge.overview.EmitterFailureListener;
import com.firebase.ui.auth.AuthUI;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class SignOutOnSubscribe implements SingleOnSubscribe {
    public final AuthModel owner;

    public SignOutOnSubscribe(final AuthModel authModel) {
        owner = authModel;
    }

    /**
     * Each subscription starts a new sign-out through AuthUI, and both success and failure reach
     * the emitter.
     */
    @Override
    public final void subscribe(final SingleEmitter emitter) {
        // owner must be non-null, because getAppContext is called on it for every subscription.
        AuthModel owner = this.owner;

        AuthUI.getInstance().signOut(owner.getAppContext()).addOnSuccessListener(new EmitTrueOnSuccess(emitter)).addOnFailureListener(new EmitterFailureListener(emitter));
    }
}
