/*
 * Ignores the emitted value and posts TRUE to stopStepSyncLiveData, the same signal
 * SignOutErrorConsumer sends before it reports an error.
 */
package app.challenge.overview.ui;

import io.reactivex.functions.Consumer;

public final class LoggingOutConsumer implements Consumer {
  public final MainViewModel viewModel;

  @Override
  public final void accept(Object value) {
    viewModel.getStopStepSyncLiveData().postValue(Boolean.TRUE);
  }

  public LoggingOutConsumer(MainViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
