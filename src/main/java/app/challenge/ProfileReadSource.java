/*
 * Success callback for a one-time Firestore document read. It builds a fresh model from the owner,
 * fills it from the snapshot when the document exists, and emits it as the value of a Single.
 */
package app.challenge;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import io.reactivex.SingleEmitter;
import kotlin.jvm.internal.Intrinsics;

import app.challenges.model.ModelBase;

public final class ProfileReadSource
  implements OnSuccessListener
{
  public ProfileReadSource(BaseRepository owner, SingleEmitter emitter) {
    super();
    this.owner = owner;
    this.emitter = emitter;
  }
  
  public final void onSuccess(Object result) {
    BaseRepository owner = this.owner;
    SingleEmitter emitter = this.emitter;
    Intrinsics.checkNotNullParameter(owner, "this$0");
    Intrinsics.checkNotNullParameter(emitter, "$emitter");
    DocumentSnapshot documentSnapshot = (DocumentSnapshot) result;
    Intrinsics.checkNotNullExpressionValue(documentSnapshot, "documentSnapshot");
    // A new model is created for every read, so emitted values never share state.
    ModelBase model = owner.createModel();
    // The model stays empty when the document does not exist
    if (documentSnapshot.getData(DocumentSnapshot.ServerTimestampBehavior.NONE) != null) {
      // The id comes from the snapshot itself, and pending server timestamps are filled with local
      // estimates.
      model.populate(documentSnapshot.getId(), documentSnapshot.getData(DocumentSnapshot.ServerTimestampBehavior.ESTIMATE));
    }
    emitter.onSuccess(model);
  }
  
  public final BaseRepository owner;
  public final SingleEmitter emitter;
}
