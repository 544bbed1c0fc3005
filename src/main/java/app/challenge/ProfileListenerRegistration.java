package app.challenge;

import java.util.concurrent.Executor;

/**
 * Registers a snapshot listener on collectionPath/path and keeps the registration in
 * owner.listeners under path.
 */
public final class ProfileListenerRegistration
  implements f.c.j_2 {
  public ProfileListenerRegistration(FirestoreCollectionBase owner, String path) {
    super();
    this.owner = owner;
    this.path = path;
  }
  
  public final void a(f.c.i_2 emitter) {
    FirestoreCollectionBase owner = this.owner;
    String path = this.path;
    e.c.c.u.g_2 documentRef = owner.firestore.b(owner.collectionPath + "/" + path);
    ProfileListener listener = new ProfileListener(owner, emitter);
    Executor executor = e.c.c.u.f0.p.a;
    e.c.a.c.a.v(executor, "Provided executor must not be null.");
    e.c.a.c.a.v(listener, "Provided EventListener must not be null.");
    e.c.c.u.a0.q.a listenOptions = new e.c.c.u.a0.q.a();
    // All three listen options are turned off.
    listenOptions.a = false;
    listenOptions.b = false;
    listenOptions.c = false;
    e.c.c.u.q registration = documentRef.a(executor, listenOptions, null, listener);
    // Kept so the listener can be removed later by its path
    owner.listeners.put(path, registration);
  }
  
  public final FirestoreCollectionBase owner;
  public final String path;
}
