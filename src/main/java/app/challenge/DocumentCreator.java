package app.challenge;

import com.google.firebase.firestore.DocumentReference;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.firestore.FirebaseFirestore;

import app.challenges.model.ModelBase;

import java.util.Map;
import java.util.Objects;

/**
 * Creates a document with a client-generated id under collectionPath and emits the model with that
 * id set.
 */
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
        Objects.requireNonNull(fs);
        e.c.a.c.a.v(path, "Provided collection path must not be null.");
        fs.c();
        e.c.c.u.c0.m_2 pathValue = e.c.c.u.c0.m_2.w(path);
        e.c.c.u.a0.f0 query = e.c.c.u.a0.f0.a(pathValue);
        // A collection path needs an odd segment count, e.g. "Profiles" (1) or "a/b/c" (3). "a/b"
        // (2) names a document and throws.
        if (!(pathValue.s() % 2 == 1)) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd number of segments, but " + pathValue.h() + " has " + pathValue.s());
        }
        // toMap runs before the id exists, so the id lives only in the document path.
        Map<String, Object> dataMap = this.data.toMap();
        e.c.a.c.a.v(dataMap, "Provided data must not be null.");
        // Random 20-character document id
        StringBuilder stringBuilder = new StringBuilder();
        // 20 picks from 62 characters give 62^20, about 7.0e35, possible ids.
        for (int i = 0; i < 20; i++) {
            stringBuilder.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".charAt(e.c.c.u.f0.u.a_4.nextInt(62)));
        }
        String pushId = stringBuilder.toString();
        e.c.a.c.a.v(pushId, "Provided document path must not be null.");
        DocumentReference docRef = DocumentReference.b((e.c.c.u.c0.m_2) query.g.d(e.c.c.u.c0.m_2.w(pushId)), fs);
        // Failure goes to SetFailureForwarder. On success DocumentIdAssigner sets the id and
        // emits.
        docRef.c(dataMap).j(e.c.c.u.f0.p.b, new e.c.c.u.a(docRef)).e(new SetFailureForwarder(emitter)).g(new DocumentIdAssigner(this.repository, this.data, emitter));
    }
}
