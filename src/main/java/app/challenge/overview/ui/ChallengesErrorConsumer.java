package app.challenge.overview.ui;

import io.reactivex.functions.Consumer;

import app.base.BaseExtensionsKt;

/**
 * Forwards any error to handleError with the view model as context. No state is reset.
 */
public final class ChallengesErrorConsumer implements Consumer {
  public final ChallengeOverviewViewModel viewModel;

  @Override
  public final void accept(Object t) {
    ChallengeOverviewViewModel this$0 = viewModel;
    Throwable e = (Throwable) t;
    BaseExtensionsKt.showError(this$0, e);
  }

  public ChallengesErrorConsumer(ChallengeOverviewViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
