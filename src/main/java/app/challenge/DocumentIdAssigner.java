/*
 * Success handler for a Firestore add. It copies the generated document id onto the model that was
 * written and emits that same model through the Single, so callers get back the object they passed
 * in, now with its id set.
 */
package app.challenge;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import io.reactivex.SingleEmitter;
import kotlin.jvm.internal.Intrinsics;

import app.challenges.model.ModelBase;

public final class DocumentIdAssigner implements OnSuccessListener {
    public final BaseRepository repository;
    public final ModelBase data;
    public final SingleEmitter emitter;

    public DocumentIdAssigner(BaseRepository repository, ModelBase data, SingleEmitter emitter) {
        this.repository = repository;
        this.data = data;
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess(Object result) {
        // The add task's result is the new document's reference, so the cast relies on this
        // listener being registered only on such a task.
        DocumentReference document = (DocumentReference) result;
        Intrinsics.checkNotNullParameter(this.repository, "this$0");
        Intrinsics.checkNotNullParameter(this.data, "$anyType");
        Intrinsics.checkNotNullParameter(this.emitter, "$emitter");
        Intrinsics.checkNotNullExpressionValue(document, "documentReference");
        String id = document.getId();
        Intrinsics.checkNotNullExpressionValue(id, "documentReference.id");
        this.data.id = id;
        this.emitter.onSuccess(this.data);
    }
}
