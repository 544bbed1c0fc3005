package app.challenge.overview;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import org.jetbrains.annotations.NotNull;

import io.reactivex.SingleEmitter;

/**
 * On failure
 */
public final class EmitErrorOnFailureB implements OnFailureListener {
    public final @NotNull SingleEmitter<Boolean> emitter;

    public EmitErrorOnFailureB(@NotNull SingleEmitter<Boolean> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(@NonNull Exception it) {
        // Ends the Boolean Single with the task's exception, the failure side of
        // EmitTrueOnSuccessB.
        emitter.onError(it);
    }
}
