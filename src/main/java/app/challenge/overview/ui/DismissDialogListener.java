/*
 * Shared stateless click listener that closes the dialog whichever button was pressed. The one
 * instance serves every dialog.
 */
package app.challenge.overview.ui;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
  public static final DismissDialogListener instance = new DismissDialogListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
