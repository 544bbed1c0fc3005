package app.profile;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class ToastFailureListener implements e.c.a.b.o.e_2 {
    public final Context context;
    public final ProfileViewModel viewModel;

    public ToastFailureListener(ProfileViewModel hasPendingUpload, Context context) {
        this.viewModel = hasPendingUpload;
        this.context = context;
    }

    /**
     * Clears hasPendingUpload so the view does not stay waiting. A null message shows "Failed
     * null"; duration 0 is LENGTH_SHORT.
     */
    @Override
    public final void d(Exception e) {
        this.viewModel.hasPendingUpload.j(Boolean.FALSE);
        Toast.makeText(this.context, Intrinsics.stringPlus("Failed ", e.getMessage()), 0).show();
    }
}
