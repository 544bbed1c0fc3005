package app.challenge.overview.ui;

import app.challenge.base.common.view;

/**
 * Sends the error to handleError unchanged. No other state is touched.
 */
public final class ChallengesErrorReportConsumer implements f.c.t.b {
  public final ChallengeOverviewViewModel viewModel;

  @Override
  public final void d(Object t) {
    ChallengeOverviewViewModel this$0 = viewModel;
    Throwable e = (Throwable) t;
    view.handleError(this$0, e);
  }

  public ChallengesErrorReportConsumer(ChallengeOverviewViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
