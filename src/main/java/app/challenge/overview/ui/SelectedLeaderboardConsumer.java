package app.challenge.overview.ui;

import app.challenges.model.LeaderboardChallenge;

/**
 * Stores the selected leaderboard and recomputes the joined status. A null value keeps the
 * previous selection and skips the update.
 */
public final class SelectedLeaderboardConsumer implements f.c.t.b {
  public final ChallengeOverviewViewModel viewModel;

  @Override
  public final void d(Object t) {
    ChallengeOverviewViewModel this$0 = viewModel;
    LeaderboardChallenge leaderboardChallenge = (LeaderboardChallenge) t;
    if (leaderboardChallenge == null)
      return;
    this$0.selectedLeaderboard = leaderboardChallenge;
    this$0.updateJoinedStatus();
  }

  public SelectedLeaderboardConsumer(ChallengeOverviewViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
