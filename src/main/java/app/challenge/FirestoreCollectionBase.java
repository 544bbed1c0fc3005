/*
 * Base for repositories whose documents can be watched live. listen builds a cold Observable from
 * a ProfileListenerRegistration for one pushId and attaches a ListenerRemover for the same pushId
 * to run on dispose. Nothing is registered until someone subscribes.
 */
package app.challenge;

import com.google.firebase.firestore.ListenerRegistration;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import com.google.firebase.firestore.FirebaseFirestore;

import app.challenges.model.ModelBase;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class FirestoreCollectionBase<AnyType extends ModelBase> extends BaseRepository<AnyType> {
    /**
     * Collections.synchronizedMap makes single calls thread-safe, but iterating the map still
     * needs a lock on the map itself.
     */
    public Map<String, ListenerRegistration> listeners = Collections.synchronizedMap(new HashMap<String, ListenerRegistration>());

    public FirestoreCollectionBase(String collectionPath, FirebaseFirestore firestore) {
        super(collectionPath, firestore);
    }

    public Observable<AnyType> listen(String pushId) {
        ProfileListenerRegistration registration = new ProfileListenerRegistration(this, pushId);
        Observable<AnyType> source = Observable.create(registration);
        ListenerRemover remover = new ListenerRemover(this, pushId);
        return source.doOnDispose(remover);
    }
}
