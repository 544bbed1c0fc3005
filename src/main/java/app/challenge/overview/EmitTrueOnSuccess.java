/*
 * Bridges a Void-result Play Services task into a Boolean single: success is signalled as true,
 * since the task carries no value, and failures need a separate listener.
 */
package app.challenge.overview;

import com.google.android.gms.tasks.OnSuccessListener;

import org.jetbrains.annotations.NotNull;

import io.reactivex.SingleEmitter;

/**
 * Notify emitter on successful completion of some async operation
 */
public final class EmitTrueOnSuccess implements OnSuccessListener<Void> {
    public final @NotNull SingleEmitter<Boolean> emitter;

    public EmitTrueOnSuccess(@NotNull SingleEmitter<Boolean> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess(Void aVoid) {
        emitter.onSuccess(true);
    }
}
