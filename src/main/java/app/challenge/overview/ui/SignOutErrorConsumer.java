/*
 * Sign-out error callback that first posts TRUE to stopStepSyncLiveData, as LoggingOutConsumer
 * does. It then reports the throwable through showError, with the view model as context.
 */
package app.challenge.overview.ui;

import io.reactivex.functions.Consumer;

import app.base.BaseExtensionsKt;

public final class SignOutErrorConsumer implements Consumer {
  public final MainViewModel viewModel;

  @Override
  public final void accept(Object value) {
    Throwable error = (Throwable) value;
    viewModel.getStopStepSyncLiveData().postValue(Boolean.TRUE);
    BaseExtensionsKt.showError(viewModel, error);
  }

  public SignOutErrorConsumer(MainViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
