/*
 * Relays bottom sheet events to ChallengesActivity. Each slide offset goes to every registered
 * callback. Reaching the expanded state sends them 1 and shows the tabs and floating button, while
 * collapsed and all other states reset the activity's sheet state.
 */
package app.challenge.overview.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obrorex.stepchallenge.screens.challengeoverview.ChallengesActivity

class ChallengeSheetCallback(private val activity: ChallengesActivity) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {

        // BottomSheetBehavior reports offsets from -1 when hidden, through 0 when collapsed, to 1
        // when expanded; each callback gets the raw value.
        activity.bottomSheetCallbacks.forEach {
            it(slideOffset)
        }

    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                activity.resetBottomSheetState()
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                // Sends 1 explicitly so listeners see the fully expanded value even if the last
                // slide event reported less.
                activity.bottomSheetCallbacks.forEach {
                    it(1F)
                }
                activity.binding.toolbarInclude.challengeTabs.visibility = View.VISIBLE
                activity.binding.fab.show()
            }
            else -> {
                activity.resetBottomSheetState()
            }
        }
    }
}
