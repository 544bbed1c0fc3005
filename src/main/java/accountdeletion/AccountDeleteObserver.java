/*
 * Reacts to changes in account-deletion status on the data-protection screen. A DELETED value
 * shows a success toast, closes the screen and starts the login screen in a fresh task. An ERROR
 * value shows an error toast. Null values and any other status do nothing.
 */
package accountdeletion;

import android.content.Intent;

import com.obrorex.stepchallenge.R;
import com.obrorex.stepchallenge.screens.dataprotection.DataProtectionActivity;
import com.obrorex.stepchallenge.screens.login.LoginActivity;

import androidx.lifecycle.Observer;

import app.base.BaseExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class AccountDeleteObserver implements Observer {
    public final DataProtectionActivity activity;

    @Override
    public final void onChanged(Object value) {
        DataProtectionActivity activity = this.activity;
        DeletionStatus status = (DeletionStatus) value;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null emission leaves the screen open and shows no message.
        if (status != null) {
            if (status == DeletionStatus.DELETED) {
                String string = activity.getString(R.string.account_delete_success);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.account_delete_success)");
                BaseExtensionsKt.showToast(activity, string);
                // The screen is finished before login starts. Together with the new-task and
                // clear-task flags below, this replaces the back stack, so back navigation cannot
                // reach the screens opened before deletion.
                activity.finish();
                Intrinsics.checkNotNullParameter(activity, "context");
                Intent intent = new Intent(activity, LoginActivity.class);
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                intent.setFlags(268468224);
                // Passing false here separates this login launch from the dialog path in
                // LoginRedirectClickListener, which passes true.
                intent.putExtra("COMING_FROM_CREATION", false);
                activity.startActivity(intent);
            } else if (status == DeletionStatus.ERROR) {
                String message = activity.getString(R.string.account_delete_error);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.account_delete_error)");
                BaseExtensionsKt.showToast(activity, message);
            }
        }
    }

    public AccountDeleteObserver(DataProtectionActivity activity) {
        this.activity = activity;
    }
}
