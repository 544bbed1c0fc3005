/*
 * Dialog button handler that does nothing apart from a null check on the dialog, which throws if
 * the dialog is null. It is shared through the single static INSTANCE.
 */
package app.challenges.create.observers;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(dialogInterface, "$noName_0");
    }
}
