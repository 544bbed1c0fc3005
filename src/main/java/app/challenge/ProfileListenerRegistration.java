/*
 * For each Observable subscription, starts a live Firestore listener on one document of the
 * owner's collection. The registration is stored under the document path so that ListenerRemover
 * can detach it.
 */
package app.challenge;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.ListenerRegistration;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.concurrent.Executor;

public final class ProfileListenerRegistration
  implements ObservableOnSubscribe {
  public ProfileListenerRegistration(FirestoreCollectionBase owner, String path) {
    super();
    this.owner = owner;
    this.path = path;
  }
  
  public final void subscribe(ObservableEmitter emitter) {
    FirestoreCollectionBase owner = this.owner;
    String path = this.path;
    // For example, collectionPath "Profiles" and path "u1" address the document "Profiles/u1".
    DocumentReference documentRef = owner.firestore.document(owner.collectionPath + "/" + path);
    ProfileListener listener = new ProfileListener(owner, emitter);
    // Disposing the Observable does not remove this registration; it stays active until
    // ListenerRemover runs for the same path.
    ListenerRegistration registration = documentRef.addSnapshotListener(listener);
    // Kept so the listener can be removed later by its path
    owner.listeners.put(path, registration);
  }
  
  public final FirestoreCollectionBase owner;
  public final String path;
}
