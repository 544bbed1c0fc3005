/*
 * Action that detaches the snapshot listener registered for one document path and drops it from
 * the owner's listeners, which ProfileListenerRegistration fills; a path with no entry is ignored.
 */
package app.challenge;

import com.google.firebase.firestore.ListenerRegistration;
import io.reactivex.functions.Action;

public final class ListenerRemover
  implements Action
{
  public ListenerRemover(FirestoreCollectionBase owner, String path) {
    this.owner = owner;
    this.path = path;
  }

  public final void run() {
      FirestoreCollectionBase owner = this.owner;
      String path = this.path;

      ListenerRegistration registration = (ListenerRegistration)owner.listeners.get(path);
      if (registration != null) {
        registration.remove();
        // The entry is dropped, so a second run for the same path does nothing.
        owner.listeners.remove(path);
      }
  }

  public final FirestoreCollectionBase owner;
  public final String path;
}
