package app.challenge;

import com.google.firebase.firestore.FirebaseFirestore;

import app.challenges.model.ModelBase;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class FirestoreCollectionBase<AnyType extends ModelBase> extends BaseRepository<AnyType> {
    /**
     * Registrations keyed by pushId. The synchronized map makes each put and remove atomic, but
     * not sequences of them.
     */
    public Map<String, e.c.c.u.q> listeners = Collections.synchronizedMap(new HashMap<String, e.c.c.u.q>());

    public FirestoreCollectionBase(String collectionPath, FirebaseFirestore firestore) {
        super(collectionPath, firestore);
    }

    /**
     * ProfileListenerRegistration and ListenerRemover receive the same pushId, so both address the
     * same document and listeners entry.
     */
    public f.c.h_2<AnyType> observeDocument(String pushId) {
        ProfileListenerRegistration registration = new ProfileListenerRegistration(this, pushId);
        f.c.u.e.d.c_2 source = new f.c.u.e.d.c_2<>(registration);
        ListenerRemover remover = new ListenerRemover(this, pushId);
        f.c.t.b emptyCallback = f.c.u.b.a.c;
        return new f.c.u.e.d.e_2<>(source, emptyCallback, remover);
    }
}
