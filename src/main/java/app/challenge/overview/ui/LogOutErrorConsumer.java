package app.challenge.overview.ui;

import app.challenge.model.status.LoggingOutStatus;

/**
 * Publishes LOG_OUT_ERROR, which LogOutStatusObserver shows as a toast. The argument is ignored.
 */
public final class LogOutErrorConsumer implements f.c.t.b {
  public final MainViewModel viewModel;

  @Override
  public final void d(Object t) {
    MainViewModel this$0 = viewModel;
    this$0.getLoggingOutStatusLiveData().j(LoggingOutStatus.LOG_OUT_ERROR);
  }

  public LogOutErrorConsumer(MainViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
