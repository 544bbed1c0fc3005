/*
 * Single source that requests the Firebase instance id. Success is handed to
 * TokenEmitterOnSuccess, and failure fails the Single through EmitterFailureHandler. It holds no
 * state, so one shared INSTANCE serves every subscription.
 */
package app.challenge.overview;

import com.google.firebase.FirebaseApp;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import com.google.firebase.iid.FirebaseInstanceId;

public final class InstanceIdTokenSubscriber implements SingleOnSubscribe {
    public static final InstanceIdTokenSubscriber INSTANCE = new InstanceIdTokenSubscriber();

    @Override
    public final void subscribe(final SingleEmitter emitter) {
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new TokenEmitterOnSuccess(emitter)).addOnFailureListener(new EmitterFailureHandler(emitter));
    }
}
