/*
 * Failure callback for the short dynamic link task started in DynamicLinkSource; it fails the
 * waiting Single with the task's exception.
 */
package app.challenge;

import com.google.android.gms.tasks.OnFailureListener;
import io.reactivex.SingleEmitter;
import kotlin.jvm.internal.Intrinsics;

public final class DynamicLinkErrorForwarder
  implements OnFailureListener {
  public DynamicLinkErrorForwarder(SingleEmitter emitter) {
    this.emitter = emitter;
  }
  
  public final void onFailure(Exception exception) {
    SingleEmitter emitter = this.emitter;
    Intrinsics.checkNotNullParameter(emitter, "$emitter");
    Intrinsics.checkNotNullParameter(exception, "it");
    // This ends the Single, so no link value is emitted after it.
    emitter.onError(exception);
  }
  
  public final SingleEmitter emitter;
}
