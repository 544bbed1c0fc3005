/*
 * Fetches one document, collectionPath/pushId, with a single get rather than a live listener, and
 * ends the Single through the emitter. Both listeners share that emitter, so whichever task
 * outcome fires ends the Single.
 */
package app.challenge;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.ListenerRegistration;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads document collectionPath/pushId through a snapshot registration. Failure goes to
 * GetFailureForwarder and the result to ProfileReadSource.
 */
public final class DocumentSnapshotSubscriber implements SingleOnSubscribe {
    public final BaseRepository repository;
    public final String pushId;

    public DocumentSnapshotSubscriber(BaseRepository repository, String pushId) {
        this.repository = repository;
        this.pushId = pushId;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        Intrinsics.checkNotNullParameter(this.repository, "this$0");
        Intrinsics.checkNotNullParameter(this.pushId, "$pushId");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // The path is joined with "/", so a pushId containing "/" changes which path is read; e.g.
        // collection "Profiles" and pushId "u1" give "Profiles/u1".
        final DocumentReference documentPath = this.repository.firestore.document(this.repository.collectionPath + "/" + this.pushId);
        Task<DocumentSnapshot> read = documentPath.get();
        read.addOnFailureListener(new GetFailureForwarder(emitter));
        read.addOnSuccessListener(new ProfileReadSource(this.repository, emitter));
    }
}
