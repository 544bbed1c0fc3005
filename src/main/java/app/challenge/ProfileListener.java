/*
 * Snapshot listener for one Firestore document that turns each update into a model from the owner
 * and pushes it into an Observable while the observer is still subscribed.
 * ProfileListenerRegistration creates one per subscription.
 */
package app.challenge;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import io.reactivex.ObservableEmitter;

import app.challenges.model.ModelBase;

import com.google.firebase.firestore.FirebaseFirestoreException;

import java.util.Objects;

public final class ProfileListener implements EventListener {
  public ProfileListener(FirestoreCollectionBase owner, ObservableEmitter emitter) {
    super();
    this.owner = owner;
    this.emitter = emitter;
  }

  @Override
  public final void onEvent(Object result, FirebaseFirestoreException error) {
    BaseRepository owner = this.owner;
    ObservableEmitter emitter = this.emitter;
    // The snapshot can be null when an error is reported, which the null check below covers.
    DocumentSnapshot snapshot = (DocumentSnapshot) result;

    Objects.requireNonNull(owner);
    // An error is delivered only while the observer is not disposed. Otherwise control falls through to
    // the snapshot check.
    if (error != null) {
      ObservableEmitter observer = emitter;
      if (!observer.isDisposed()) {
        observer.onError(error);
        return;
      }
    }

    if (snapshot != null) {
      ObservableEmitter observer = emitter;
      if (!observer.isDisposed()) {
        // A missing document is emitted as an empty model
        if (snapshot.getData(DocumentSnapshot.ServerTimestampBehavior.NONE) == null) {
          observer.onNext(owner.createModel());
        } else {
          ModelBase model = owner.createModel();
          // ESTIMATE fills pending server timestamps with a local estimate, so the model gets a
          // time value before the write is confirmed.
          model.populate(snapshot.getId(), snapshot.getData(DocumentSnapshot.ServerTimestampBehavior.ESTIMATE));
          // Every update creates a new model, so earlier emissions are never changed afterwards.
          observer.onNext(model);
        }
      }
    }
  }

  public final FirestoreCollectionBase owner;
  public final ObservableEmitter emitter;
}
