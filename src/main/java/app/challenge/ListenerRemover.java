package app.challenge;

/**
 * Removes the listener stored for path and forgets it. If none is registered this does nothing, so
 * running it twice is harmless.
 */
public final class ListenerRemover
  implements f.c.t.a
{
  public ListenerRemover(FirestoreCollectionBase owner, String path) {
    this.owner = owner;
    this.path = path;
  }

  public final void run() {
      FirestoreCollectionBase owner = this.owner;
      String path = this.path;

      e.c.c.u.q registration = (e.c.c.u.q)owner.listeners.get(path);
      if (registration != null) {
        registration.remove();
        owner.listeners.remove(path);
      }
  }

  public final FirestoreCollectionBase owner;
  public final String path;
}
