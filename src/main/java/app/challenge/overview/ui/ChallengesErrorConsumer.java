package app.challenge.overview.ui;

import io.reactivex.functions.Consumer;

import app.base.BaseExtensionsKt;

/**
 * Forwards any error to showError with the view model as context. No state is reset.
 */
public final class ChallengesErrorConsumer implements Consumer {
  public final ChallengeOverviewViewModel viewModel;

  @Override
  public final void accept(Object value) {
    Throwable e = (Throwable) value;
    BaseExtensionsKt.showError(viewModel, e);
  }

  public ChallengesErrorConsumer(ChallengeOverviewViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
