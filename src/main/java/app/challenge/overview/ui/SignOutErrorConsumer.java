package app.challenge.overview.ui;

import app.challenge.base.common.view;

public final class SignOutErrorConsumer implements f.c.t.b {
  public final MainViewModel viewModel;

  @Override
  public final void d(Object t) {
    MainViewModel this$0 = viewModel;
    Throwable it = (Throwable) t;
    // Step sync is stopped before the error is reported, so a failed sign-out still halts syncing.
    this$0.getStopStepSyncLiveData().j(Boolean.TRUE);
    view.handleError(this$0, it);
  }

  public SignOutErrorConsumer(MainViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
