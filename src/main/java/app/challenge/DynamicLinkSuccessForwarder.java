/*
 * Success callback for the short dynamic link task; it emits the ShortDynamicLink result as the
 * value of the bound Single.
 */
package app.challenge;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import io.reactivex.SingleEmitter;
import kotlin.jvm.internal.Intrinsics;

public final class DynamicLinkSuccessForwarder
  implements OnSuccessListener {
  public DynamicLinkSuccessForwarder(SingleEmitter emitter) {
    this.emitter = emitter;
  }
  
  public final void onSuccess(Object result) {
    SingleEmitter emitter = this.emitter;
    Intrinsics.checkNotNullParameter(emitter, "$emitter");
    // The cast assumes the task yields a ShortDynamicLink; any other result type throws
    // ClassCastException here.
    ShortDynamicLink dynamicLink = (ShortDynamicLink) result;
    emitter.onSuccess(dynamicLink);
  }
  
  public final SingleEmitter emitter;
}
