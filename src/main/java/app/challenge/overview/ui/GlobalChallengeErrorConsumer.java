package app.challenge.overview.ui;

import app.challenge.base.common.view;

/**
 * Reports errors attached to the global challenge join through the shared handleError path.
 */
public final class GlobalChallengeErrorConsumer implements f.c.t.b {
  public final ChallengeOverviewViewModel viewModel;

  @Override
  public final void d(Object t) {
    ChallengeOverviewViewModel this$0 = viewModel;
    Throwable e = (Throwable) t;
    view.handleError(this$0, e);
  }

  public GlobalChallengeErrorConsumer(ChallengeOverviewViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
