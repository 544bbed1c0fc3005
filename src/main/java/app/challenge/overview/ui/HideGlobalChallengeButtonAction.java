package app.challenge.overview.ui;

/**
 * Sets canShowGlobalChallengeButton to false once the global challenge join completes.
 */
public final class HideGlobalChallengeButtonAction implements f.c.t.a {
  public final ChallengeOverviewViewModel viewModel;

  @Override
  public final void run() {
    ChallengeOverviewViewModel this$0 = viewModel;
    this$0.canShowGlobalChallengeButton.j(Boolean.FALSE);
  }

  public HideGlobalChallengeButtonAction(ChallengeOverviewViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
