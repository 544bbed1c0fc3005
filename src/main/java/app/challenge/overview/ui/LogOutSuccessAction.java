/*
 * Completion callback of the log-out chain. It posts LOG_OUT_SUCCESS, the status on which
 * LogOutStatusObserver opens LoginActivity in a cleared task.
 */
package app.challenge.overview.ui;

import io.reactivex.functions.Action;

import app.challenge.model.status.LoggingOutStatus;

public final class LogOutSuccessAction implements Action {
  public final MainViewModel viewModel;

  @Override
  public final void run() {
    viewModel.getLoggingOutStatusLiveData().postValue(LoggingOutStatus.LOG_OUT_SUCCESS);
  }

  public LogOutSuccessAction(MainViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
