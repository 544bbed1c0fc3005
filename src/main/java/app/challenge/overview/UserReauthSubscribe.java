package app.challenge.overview;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import e.c.a.b.i.h.fg;
import e.c.a.b.i.h.mg;
import e.c.a.b.i.h.wj;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Runs a request for the user and emits true on success
 */
public final class UserReauthSubscribe implements SingleOnSubscribe<Boolean> {
    public final FirebaseUser user;

    public UserReauthSubscribe(FirebaseUser user) {
        this.user = user;
    }

    /**
     * The request is issued anew for each subscription; nothing is shared between subscribers.
     */
    @Override
    public final void subscribe(final SingleEmitter<Boolean> emitter) {

        final FirebaseAuth auth = FirebaseAuth.getInstance(user.U0());
        final fg api = auth.e_4;
        final e.c.c.m.p0 callback = new e.c.c.m.p0(auth, user);

        final wj request = new mg();
        request.g(user);
        request.d(callback);
        request.e(callback);

        final Task<Void> task = api.a(request);

        // Exactly one listener fires: the Single gets true on success or the task's exception on
        // failure.
        task.addOnSuccessListener(new EmitTrueOnSuccessB(emitter))
                .addOnFailureListener(new EmitErrorOnFailureB(emitter));
    }
}
