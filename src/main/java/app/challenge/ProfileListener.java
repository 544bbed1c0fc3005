package app.challenge;

import app.challenges.model.ModelBase;

import com.google.firebase.firestore.FirebaseFirestoreException;

import java.util.Objects;

/**
 * Snapshot listener that emits a model from the owner for each document update, or forwards the
 * error.
 */
public final class ProfileListener implements e.c.c.u.i_2 {
  public ProfileListener(FirestoreCollectionBase owner, f.c.i_2 emitter) {
    super();
    this.owner = owner;
    this.emitter = emitter;
  }

  @Override
  public final void a(Object result, FirebaseFirestoreException error) {
    BaseRepository owner = this.owner;
    f.c.i_2 emitter = this.emitter;
    e.c.c.u.h_2 snapshot = (e.c.c.u.h_2) result;

    Objects.requireNonNull(owner);
    // An error is delivered only when observer.a() is false. Otherwise control falls through to
    // the snapshot check.
    if (error != null) {
      f.c.u.e.d.c_2.a observer = (f.c.u.e.d.c_2.a) emitter;
      if (!observer.a()) {
        observer.c(error);
        return;
      }
    }

    // When a snapshot is present, a model is emitted even if the document is missing.
    if (snapshot != null) {
      f.c.u.e.d.c_2.a observer = (f.c.u.e.d.c_2.a) emitter;
      if (!observer.a()) {
        // A missing document is emitted as an empty model
        if (snapshot.a(e.c.c.u.h_2.a.NONE) == null) {
          observer.d(owner.createModel());
        } else {
          ModelBase model = owner.createModel();
          model.populate(snapshot.b.q.o(), snapshot.a(e.c.c.u.h_2.a.ESTIMATE));
          observer.d(model);
        }
      }
    }
  }

  public final FirestoreCollectionBase owner;
  public final f.c.i_2 emitter;
}
