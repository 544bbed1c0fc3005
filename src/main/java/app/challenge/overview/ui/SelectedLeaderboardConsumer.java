/*
 * Stores the emitted LeaderboardChallenge as the view model's selection and recomputes the joined
 * status. A null emission keeps the previous selection.
 */
package app.challenge.overview.ui;

import io.reactivex.functions.Consumer;

import app.challenges.model.LeaderboardChallenge;

public final class SelectedLeaderboardConsumer implements Consumer {
  public final ChallengeOverviewViewModel viewModel;

  @Override
  public final void accept(Object value) {
    LeaderboardChallenge leaderboardChallenge = (LeaderboardChallenge) value;
    if (leaderboardChallenge == null)
      return;
    viewModel.selectedLeaderboard = leaderboardChallenge;
    // Called after the assignment, so it runs with the new selection already in place.
    viewModel.updateJoinedStatus();
  }

  public SelectedLeaderboardConsumer(ChallengeOverviewViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
