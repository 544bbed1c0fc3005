/*
 * Connects a LiveData of Challenge values to the leaderboard activity, calling its openLoginScreen
 * with each value as it arrives.
 */
package app.challenge.leaderboard;

import androidx.lifecycle.Observer;

import com.obrorex.stepchallenge.screens.leaderboard.ChallengeLeaderboardActivity;

import app.challenges.model.Challenge;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards each emitted challenge to the activity. A null challenge fails at the not-null check
 * before openLoginScreen runs.
 */
public final class ChallengeObserver implements Observer {
    public final ChallengeLeaderboardActivity activity;

    @Override
    public final void onChanged(Object value) {
        ChallengeLeaderboardActivity challengeLeaderboardActivity = this.activity;
        // The raw Object is cast before any check, so a value of another type fails with
        // ClassCastException instead of at the not-null check.
        Challenge challenge = (Challenge) value;
        Intrinsics.checkNotNullParameter(challengeLeaderboardActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(challenge, "it");
        challengeLeaderboardActivity.openLoginScreen(challenge);
    }

    public ChallengeObserver(ChallengeLeaderboardActivity challengeLeaderboardActivity) {
        this.activity = challengeLeaderboardActivity;
    }
}
