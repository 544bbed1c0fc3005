package app.challenge.overview.ui;

import app.challenge.base.common.view;

/**
 * Routes a load failure to handleError with the view model as context.
 */
public final class LoadErrorConsumer implements f.c.t.b {
  public final ChallengeOverviewViewModel viewModel;

  @Override
  public final void d(Object t) {
    ChallengeOverviewViewModel this$0 = viewModel;
    Throwable it = (Throwable) t;
    view.handleError(this$0, it);
  }

  public LoadErrorConsumer(ChallengeOverviewViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
