package app.challenge.overview.ui;

import io.reactivex.functions.Consumer;

import app.base.BaseExtensionsKt;

/**
 * Routes a load failure to showError with the view model as context.
 */
public final class LoadErrorConsumer implements Consumer {
  public final ChallengeOverviewViewModel viewModel;

  @Override
  public final void accept(Object value) {
    Throwable error = (Throwable) value;
    BaseExtensionsKt.showError(viewModel, error);
  }

  public LoadErrorConsumer(ChallengeOverviewViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
