/*
 * Callback that ChallengesActivity can invoke with a loaded flag. It hides the view pager in both
 * cases, and when loaded it opens the leaderboard of the challenge at the pager's current page. It
 * then adds the ids of all given challenges to a string set in shared preferences, keyed by the
 * activity's instanceId.
 */
package app.challenge.overview.ui

import android.content.Context
import android.view.View
import app.challenges.model.Challenge
import com.obrorex.stepchallenge.screens.challengeoverview.ChallengesActivity

class SaveLoadedChallengesAction(private val activity: ChallengesActivity, private val challenges: ArrayList<Challenge>) : (Boolean) -> Unit {

    override fun invoke(loaded: Boolean) {
        if (loaded) {
            activity.binding.viewPager.visibility = View.GONE
            // The current page doubles as an index into challenges, so it must be below
            // challenges.size or the lookup throws IndexOutOfBoundsException.
            openNewChallenge(activity, activity.binding.viewPager.currentItem)

        } else {
            activity.binding.viewPager.visibility = View.GONE
        }

        val sharedPreferenceKey = "LastUpdateFile"
        val idKey = activity.instanceId
        val prefs = activity.getSharedPreferences(sharedPreferenceKey, Context.MODE_PRIVATE)
        // Falls back to an empty set when nothing is stored under idKey yet, so the first run
        // writes only the current ids.
        val set = prefs.getStringSet(idKey, HashSet<String>()) ?: HashSet<String>()

        // Builds a new set instead of changing the stored one, and duplicates collapse: stored {a,
        // b} plus ids [b, c] gives {a, b, c}.
        val newSet = set.plus(challenges.map { challenge -> challenge.id })

        val editor = activity.getSharedPreferences(sharedPreferenceKey, Context.MODE_PRIVATE).edit()
        editor.putStringSet(idKey, newSet)
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply()
    }

    private fun openNewChallenge(activity: ChallengesActivity, challengeIndex: Int) {
        val challenge = challenges[challengeIndex]
        activity.openChallengeLeaderboard(challenge)
    }
}
