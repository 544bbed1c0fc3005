/*
 * Click handler for the bottom sheet's confirm button. It passes the owner's challenge to the
 * owner's onConfirmAction callback and then dismisses the dialog, so the callback runs while the
 * sheet is still showing. A callback that throws leaves the dialog open.
 */
package app.challenge.action;

import androidx.appcompat.app.AppCompatDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;




public final class DismissDialogListener implements View.OnClickListener {

    public final InviteSnackbarAction owner;
    public final BottomSheetDialog dialog;

    public DismissDialogListener(InviteSnackbarAction owner,
                                 BottomSheetDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        InviteSnackbarAction owner = this.owner;
        AppCompatDialog dialog = this.dialog;

        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        owner.onConfirmAction.invoke(owner.challenge);
        dialog.dismiss();
    }
}
