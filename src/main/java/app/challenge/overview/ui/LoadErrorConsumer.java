package app.challenge.overview.ui;

import io.reactivex.functions.Consumer;

import app.base.BaseExtensionsKt;

/**
 * Routes a load failure to showError with the view model as context.
 */
public final class LoadErrorConsumer implements Consumer {
  public final ChallengeOverviewViewModel viewModel;

  @Override
  public final void accept(Object t) {
    Throwable it = (Throwable) t;
    BaseExtensionsKt.showError(viewModel, it);
  }

  public LoadErrorConsumer(ChallengeOverviewViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
