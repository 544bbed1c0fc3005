/*
 * Adapts a Play services failure listener to a Boolean RxJava Single. It keeps the emitter it was
 * built with and passes any failed task's exception straight to it.
 */
package app.challenge.overview;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import org.jetbrains.annotations.NotNull;

import io.reactivex.SingleEmitter;

/**
 * On failure
 */
public final class EmitSingleErrorOnFailure implements OnFailureListener {
    public final @NotNull SingleEmitter<Boolean> emitter;

    public EmitSingleErrorOnFailure(@NotNull SingleEmitter<Boolean> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(@NonNull Exception it) {
        // Ends the Boolean Single with the task's exception, the failure side of
        // EmitTrueOnSuccess.
        emitter.onError(it);
    }
}
