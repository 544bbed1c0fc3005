/*
 * Opens the leaderboard for a tapped active challenge by building an Intent from the fragment's
 * host activity, letting the challenge write itself into it, then starting it.
 */
package app.challenges.list.observers

import android.content.Intent
import app.challenges.model.Challenge
import com.obrorex.stepchallenge.screens.leaderboard.ChallengeLeaderboardActivity

class ActiveLeaderboardOpener(private val fragment: ActiveChallengesFragment) : (Challenge) -> Unit {

    override fun invoke(challenge: Challenge) {
        with(fragment.activity) {
            val intent = Intent(this, ChallengeLeaderboardActivity::class.java)

            challenge.writeToIntent(intent)

            this.startActivity(intent)
        }
    }

}
