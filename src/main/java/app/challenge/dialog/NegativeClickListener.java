package app.challenge.dialog;

import android.content.DialogInterface;

import app.challenge.leaderboard.ActionListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the negative dialog button by calling onDismiss on the listener. The listener must be
 * set before the button is pressed.
 */
public final class NegativeClickListener implements DialogInterface.OnClickListener {
    public final ActionConfirmDialog fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ActionConfirmDialog actionConfirmDialog = this.fragment;
        Intrinsics.checkNotNullParameter(actionConfirmDialog, "this$0");
        ActionListener actionListener = actionConfirmDialog.actionListener;
        // An unset listener throws UninitializedPropertyAccessException instead of silently doing
        // nothing.
        if (actionListener != null) {
            actionListener.onDismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
    }

    public NegativeClickListener(ActionConfirmDialog actionConfirmDialog) {
        this.fragment = actionConfirmDialog;
    }
}
