/*
 * Opens the leaderboard of an invited challenge each time the observed value changes to a non-null
 * Challenge. Null values are ignored, so nothing opens for them.
 */
package app.challenge.overview.ui;

import androidx.lifecycle.Observer;

import app.challenges.model.Challenge;

import com.obrorex.stepchallenge.screens.challengeoverview.ChallengesActivity;

public final class ChallengeInviteObserver implements Observer {
  public final ChallengesActivity activity;

  @Override
  public final void onChanged(Object value) {
    Challenge invitedChallenge = (Challenge) value;
    if (invitedChallenge == null)
      return;
    activity.openChallengeLeaderboard(invitedChallenge);
  }

  public ChallengeInviteObserver(ChallengesActivity activity) {
    this.activity = activity;
  }
}
