/*
 * Bridges a Play services Task into a Single by listening for its completion.
 */
package app.challenge.overview;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.SingleEmitter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Emits onSuccess(true) if the Task has succeeded, otherwise emits onSuccess(false)
 */
public final class TaskSuccessEmitter implements OnCompleteListener {
    public final SingleEmitter emitter;

    @Override
    public final void onComplete(Task task) {
        SingleEmitter emitter = this.emitter;
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        Intrinsics.checkNotNullParameter(task, "task");
        // Failure is reported as the value false, never through onError, so subscribers must check
        // the result; a cancelled task also counts as not successful.
        if (task.isSuccessful()) {
            Boolean value = true;
            emitter.onSuccess(value);
        } else {
            Boolean value = false;
            emitter.onSuccess(value);
        }
    }

    public TaskSuccessEmitter(SingleEmitter emitter) {
        this.emitter = emitter;
    }
}
