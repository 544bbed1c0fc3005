/*
 * Error callback of the log-out chain. It ignores the throwable and posts LOG_OUT_ERROR, which
 * LogOutStatusObserver answers with a toast.
 */
package app.challenge.overview.ui;

import io.reactivex.functions.Consumer;

import app.challenge.model.status.LoggingOutStatus;

public final class LogOutErrorConsumer implements Consumer {
  public final MainViewModel viewModel;

  @Override
  public final void accept(Object value) {
    viewModel.getLoggingOutStatusLiveData().postValue(LoggingOutStatus.LOG_OUT_ERROR);
  }

  public LogOutErrorConsumer(MainViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
