package app.challenge.action;

import android.view.View;

import d.b.c.r;

import e.c.a.c.h.d_2;

import h.l.b.j_2;

/**
 * Click handler that runs the owner's confirm action for its challenge and closes the dialog.
 */
public final class DismissDialogListener implements View.OnClickListener {

    public final InviteSnackbarAction owner;
    public final d_2 dialog;

    public DismissDialogListener(InviteSnackbarAction owner,
                                 d_2 dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        InviteSnackbarAction owner = this.owner;
        r dialog = this.dialog;

        j_2.e(owner, "this$0");
        j_2.e(dialog, "$dialog");
        // The confirm action runs first; the dialog is dismissed only after it returns.
        owner.onConfirmAction.d(owner.challenge);
        dialog.dismiss();
    }
}
