package app.challenge.dialog;

import android.content.DialogInterface;

import app.challenge.leaderboard.ActionListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the positive dialog button by calling onConfirm on the listener. The listener must be
 * set before the button is pressed.
 */
public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final ActionConfirmDialog fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ActionConfirmDialog actionConfirmDialog = this.fragment;
        Intrinsics.checkNotNullParameter(actionConfirmDialog, "this$0");
        ActionListener actionListener = actionConfirmDialog.actionListener;
        // An unset listener throws UninitializedPropertyAccessException instead of silently doing
        // nothing.
        if (actionListener != null) {
            actionListener.onConfirm();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
    }

    public PositiveClickListener(ActionConfirmDialog actionConfirmDialog) {
        this.fragment = actionConfirmDialog;
    }
}
