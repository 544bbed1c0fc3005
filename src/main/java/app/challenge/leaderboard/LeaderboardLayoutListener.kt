/*
 * After layout, scrolls the leaderboard list so that a given row becomes visible. On the first
 * global layout it unregisters itself, then moves the row to the top only if the row lies below
 * the last fully visible one.
 */
package app.challenge.leaderboard

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.obrorex.stepchallenge.screens.leaderboard.ChallengeLeaderboardActivity

class LeaderboardLayoutListener(private val activity: ChallengeLeaderboardActivity,
                                private val position: Int) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {

        // Removing the listener first makes it run only once; without this, every later layout
        // pass would scroll again.
        activity.binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val leaderboardLayoutManager = (activity.binding.recyclerView.layoutManager as LinearLayoutManager)
        val lastItemFullyVisible = leaderboardLayoutManager.findLastCompletelyVisibleItemPosition()

        // Example: if rows 0–7 are fully visible, position 12 is scrolled to the top, while
        // position 5 leaves the list unchanged.
        if (position > lastItemFullyVisible) {
            leaderboardLayoutManager.scrollToPositionWithOffset(position, 0)
        }
    }
}
