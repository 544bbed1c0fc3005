/*
 * Calls cancelAll on the sign-out model's notification scheduler when run as a reactive action,
 * taking no input from the stream.
 */
package app.challenge.overview;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class CancelNotificationsAction implements Action {
    public final SignOutModel owner;

    @Override
    public final void run() {
        SignOutModel owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.notificationScheduler.cancelAll();
    }

    public CancelNotificationsAction(SignOutModel owner) {
        this.owner = owner;
    }
}
