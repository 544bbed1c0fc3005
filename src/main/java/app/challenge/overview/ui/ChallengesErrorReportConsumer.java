package app.challenge.overview.ui;

import io.reactivex.functions.Consumer;

import app.base.BaseExtensionsKt;

/**
 * Sends the error to showError unchanged. No other state is touched.
 */
public final class ChallengesErrorReportConsumer implements Consumer {
  public final ChallengeOverviewViewModel viewModel;

  @Override
  public final void accept(Object value) {
    Throwable e = (Throwable) value;
    BaseExtensionsKt.showError(viewModel, e);
  }

  public ChallengesErrorReportConsumer(ChallengeOverviewViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
