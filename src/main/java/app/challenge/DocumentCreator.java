/*
 * Adds a model to the repository's collection as a new Firestore document with a generated id, and
 * exposes the outcome as an RxJava Single. Subscribing reads the repository's firestore and
 * collectionPath, writes data.toMap(), and hands the emitter to both listeners. The Single
 * therefore ends either with an error or with the model carrying its new id.
 */
package app.challenge;

import com.google.firebase.firestore.DocumentReference;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.firestore.FirebaseFirestore;

import app.challenges.model.ModelBase;

import java.util.Map;
import java.util.Objects;

public final class DocumentCreator implements SingleOnSubscribe {
    public final BaseRepository repository;
    public final ModelBase data;

    public DocumentCreator(BaseRepository repository, ModelBase data) {
        this.repository = repository;
        this.data = data;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        Intrinsics.checkNotNullParameter(this.repository, "this$0");
        Intrinsics.checkNotNullParameter(this.data, "$anyType");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        FirebaseFirestore fs = this.repository.firestore;
        String path = this.repository.collectionPath;
        Map<String, Object> dataMap = this.data.toMap();
        // Failure goes to AddFailureForwarder. On success DocumentIdAssigner sets the id and
        // emits.
        fs.collection(path).add(dataMap).addOnFailureListener(new AddFailureForwarder(emitter)).addOnSuccessListener(new DocumentIdAssigner(this.repository, this.data, emitter));
    }
}
