package app.challenge.overview.ui;

import io.reactivex.functions.Action;

/**
 * Sets challengeJoinedLiveData to false once the global challenge join completes.
 */
public final class HideGlobalChallengeButtonAction implements Action {
  public final ChallengeOverviewViewModel viewModel;

  @Override
  public final void run() {
    viewModel.getChallengeJoinedLiveData().postValue(Boolean.FALSE);
  }

  public HideGlobalChallengeButtonAction(ChallengeOverviewViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
