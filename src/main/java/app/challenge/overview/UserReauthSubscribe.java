package app.challenge.overview;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseUser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseApp;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import android.text.TextUtils;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;


import java.util.concurrent.Executor;

public final class UserReauthSubscribe implements SingleOnSubscribe {
    public final FirebaseUser user;
    public final AuthCredential credential;

    public UserReauthSubscribe(final FirebaseUser user, final AuthCredential credential) {
        this.user = user;
        this.credential = credential;
    }

    /**
     * Reauthenticates the user with the credential. Success reaches the emitter as TRUE and
     * failure as the task's exception.
     */
    @Override
    public final void subscribe(final SingleEmitter emitter) {
        // The credential must be the user's own; otherwise the task fails.
        Task task = user.reauthenticate(credential);

        // Both listeners run on the same executor.
        BooleanSuccessListener successListener = new BooleanSuccessListener(emitter);
        Task taskImpl = task;
        Executor executor = TaskExecutors.MAIN_THREAD;
        taskImpl.addOnSuccessListener(executor, successListener);
        taskImpl.addOnFailureListener(executor, new ErrorEmitterListener(emitter));
    }
}
