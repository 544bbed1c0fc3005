/*
 * Reflects the leaving state on the leaderboard screen. Back navigation is off while leaving is in
 * progress. Once the state is LEFT, an analytics event is logged, ChallengesActivity is opened and
 * this activity finishes.
 */
package app.challenge.leaderboard;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.obrorex.stepchallenge.screens.challengeoverview.ChallengesActivity;
import com.obrorex.stepchallenge.screens.leaderboard.ChallengeLeaderboardActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LeaveStatusObserver implements Observer {
    public final ChallengeLeaderboardActivity activity;

    @Override
    public final void onChanged(Object value) {
        ChallengeLeaderboardActivity challengeLeaderboardActivity = this.activity;
        LeavingState leavingState = (LeavingState) value;
        Intrinsics.checkNotNullParameter(challengeLeaderboardActivity, "this$0");
        // Every state other than LEAVING, null included, turns back navigation on, so FAILED
        // restores it.
        challengeLeaderboardActivity.setBackEnabled(LeavingState.LEAVING != leavingState);
        if (LeavingState.LEFT == leavingState) {
            challengeLeaderboardActivity.logEvent("challengeLeft");
            Intrinsics.checkNotNullParameter(challengeLeaderboardActivity, "context");
            // ChallengesActivity is started before this activity finishes, so a screen is open to
            // take its place.
            challengeLeaderboardActivity.startActivity(new Intent(challengeLeaderboardActivity, ChallengesActivity.class));
            challengeLeaderboardActivity.finish();
        }
    }

    public LeaveStatusObserver(ChallengeLeaderboardActivity challengeLeaderboardActivity) {
        this.activity = challengeLeaderboardActivity;
    }
}
