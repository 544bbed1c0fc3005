package app.challenge.overview.ui;

import io.reactivex.functions.Consumer;

import app.base.BaseExtensionsKt;

/**
 * Reports errors attached to the global challenge join through the shared showError path.
 */
public final class GlobalChallengeErrorConsumer implements Consumer {
  public final ChallengeOverviewViewModel viewModel;

  @Override
  public final void accept(Object value) {
    Throwable e = (Throwable) value;
    BaseExtensionsKt.showError(viewModel, e);
  }

  public GlobalChallengeErrorConsumer(ChallengeOverviewViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
