package app.challenge.overview.ui;

import app.challenge.base.common.view;

/**
 * Forwards any error to handleError with the view model as context. No state is reset.
 */
public final class ChallengesErrorConsumer implements f.c.t.b {
  public final ChallengeOverviewViewModel viewModel;

  @Override
  public final void d(Object t) {
    ChallengeOverviewViewModel this$0 = viewModel;
    Throwable e = (Throwable) t;
    view.handleError(this$0, e);
  }

  public ChallengesErrorConsumer(ChallengeOverviewViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
