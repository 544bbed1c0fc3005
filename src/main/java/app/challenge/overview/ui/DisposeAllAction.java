/*
 * Completion hook that disposes the MainViewModel's disposables container. LogOutDialogListener
 * runs it once both sign-out steps complete.
 */
package app.challenge.overview.ui;

import io.reactivex.functions.Action;

public final class DisposeAllAction implements Action {
  public final MainViewModel viewModel;

  @Override
  public final void run() {
    viewModel.disposables.dispose();
  }

  public DisposeAllAction(MainViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
