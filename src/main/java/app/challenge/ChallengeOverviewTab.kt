/*
 * Holds the string resource ids used as tab titles, active first and archive second.
 */
package app.challenge

import com.obrorex.stepchallenge.R

enum class ChallengeOverviewTab(val tabTitleIds: IntArray) {
  CHALLENGE_OVERVIEW_PAGE_TITLES(
      intArrayOf(
          R.string.challenge_active_tab, R.string.challenge_archive_tab
      )
  )
}
