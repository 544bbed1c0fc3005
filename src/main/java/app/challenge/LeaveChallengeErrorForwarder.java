package app.challenge;

import com.google.android.gms.tasks.OnFailureListener;
import io.reactivex.CompletableEmitter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Failure listener for the leaveChallenge call that passes the exception on to the emitter.
 */
public final class LeaveChallengeErrorForwarder implements OnFailureListener {

    public final CompletableEmitter emitter;

    public LeaveChallengeErrorForwarder(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(Exception exception) {
        CompletableEmitter emitter = this.emitter;
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        Intrinsics.checkNotNullParameter(exception, "it");
        emitter.onError(exception);
    }
}
