package app.challenge.overview.ui;

/**
 * Ignores its value and signals step sync to stop.
 */
public final class LoggingOutConsumer implements f.c.t.b {
  public final MainViewModel viewModel;

  @Override
  public final void d(Object t) {
    MainViewModel this$0 = viewModel;
    this$0.getStopStepSyncLiveData().j(Boolean.TRUE);
  }

  public LoggingOutConsumer(MainViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
