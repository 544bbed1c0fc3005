/*
 * Handles a failed task by clearing hasPendingUpload, so the pending flag does not stay set, then
 * shows a short toast of "Failed " followed by the exception message.
 */
package app.profile;

import com.google.android.gms.tasks.OnFailureListener;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class ToastFailureListener implements OnFailureListener {
    public final Context context;
    public final ProfileViewModel viewModel;

    public ToastFailureListener(ProfileViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public final void onFailure(Exception e) {
        this.viewModel.hasPendingUpload.postValue(Boolean.FALSE);
        // Duration 0 is Toast.LENGTH_SHORT; a null message is joined as the text null.
        Toast.makeText(this.context, Intrinsics.stringPlus("Failed ", e.getMessage()), 0).show();
    }
}
