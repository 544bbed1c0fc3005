/*
 * Success callback for a document write that emits the written model, not the task's result, as
 * the Single's value, so subscribers get the object they saved.
 */
package app.challenge;

import com.google.android.gms.tasks.OnSuccessListener;
import io.reactivex.SingleEmitter;
import kotlin.jvm.internal.Intrinsics;

import app.challenges.model.ModelBase;

public final class ProfileWriteSuccessForwarder implements OnSuccessListener {

    public final SingleEmitter emitter;

    public final ModelBase profile;

    public ProfileWriteSuccessForwarder(SingleEmitter emitter, ModelBase profile) {
        this.emitter = emitter;
        this.profile = profile;
    }

    public final void onSuccess(Object result) {
        SingleEmitter emitter = this.emitter;
        ModelBase profile = this.profile;

        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        Intrinsics.checkNotNullParameter(profile, "$anyType");
        // The task's result is ignored, because the value to emit is the profile captured at
        // construction.
        emitter.onSuccess(profile);
    }
}
