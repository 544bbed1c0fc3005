package app.challenge.overview;

import com.google.android.gms.tasks.OnSuccessListener;

import org.jetbrains.annotations.NotNull;

import io.reactivex.SingleEmitter;

/**
 * Notify emitter on successful completion of some async operation
 */
public final class EmitTrueOnSuccessB implements OnSuccessListener<Void> {
    public final @NotNull SingleEmitter<Boolean> emitter;

    public EmitTrueOnSuccessB(@NotNull SingleEmitter<Boolean> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess(Void aVoid) {
        // Success carries no data, so it is reported as true, which terminates the Boolean Single.
        emitter.onSuccess(true);
    }
}
