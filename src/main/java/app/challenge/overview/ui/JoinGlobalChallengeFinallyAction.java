package app.challenge.overview.ui;

import io.reactivex.functions.Action;

/**
 * Sets loadingLiveData to false as the final step of the join chain built in
 * JoinGlobalChallengeConsumer.
 */
public final class JoinGlobalChallengeFinallyAction implements Action {
  public final ChallengeOverviewViewModel viewModel;

  @Override
  public final void run() {
    viewModel.loadingLiveData.postValue(Boolean.FALSE);
  }

  public JoinGlobalChallengeFinallyAction(ChallengeOverviewViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
