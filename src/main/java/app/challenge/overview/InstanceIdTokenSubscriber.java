package app.challenge.overview;

import com.google.firebase.FirebaseApp;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import com.google.firebase.iid.FirebaseInstanceId;

public final class InstanceIdTokenSubscriber implements SingleOnSubscribe {
    /**
     * It holds no state, so one shared instance serves every subscription. Success and failure
     * both reach the emitter through the attached listeners.
     */
    public static final InstanceIdTokenSubscriber INSTANCE = new InstanceIdTokenSubscriber();

    @Override
    public final void subscribe(final SingleEmitter emitter) {
        e.c.c.x.x store = FirebaseInstanceId.b;
        FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance(FirebaseApp.c());
        FirebaseInstanceId.c(instanceId.f);

        instanceId.e(e.c.c.x.r.b(instanceId.f), "*").g(new InstanceIdSuccessListener(emitter)).addOnFailureListener(new EmitterFailureHandler(emitter));
    }
}
