/*
 * Completes a String single with the token from a successful Firebase instance-ID task, turning
 * the callback result into an RxJava value.
 */
package app.challenge.overview;

import com.google.firebase.iid.InstanceIdResult;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnSuccessListener;

import io.reactivex.SingleEmitter;

/**
 * Runs on success and writes the result's string to emitter
 */
public final class TokenEmitterOnSuccess implements OnSuccessListener<InstanceIdResult> {
    public final SingleEmitter<String> emitter;

    public TokenEmitterOnSuccess(SingleEmitter<String> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess(@NonNull InstanceIdResult result) {
        // Only the success path is covered here; errors need their own listener on the task.
        final String token = result.getToken();
        emitter.onSuccess(token);
    }
}
