/*
 * Supplies the two challenge tabs to a ViewPager: position 0 builds the active challenges fragment
 * and position 1 the archived one, and only the visible fragment is resumed. Titles come from the
 * string ids in CHALLENGE_OVERVIEW_PAGE_TITLES, resolved through context.
 */
package app.challenge.overview.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.challenge.ChallengeOverviewTab.CHALLENGE_OVERVIEW_PAGE_TITLES
import app.challenges.history.observers.ArchivedChallengesFragment
import app.challenges.list.observers.ActiveChallengesFragment

class ChallengePagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Must be set before titles are requested; while it is null, getPageTitle returns null.
         */
        var context: Context? = null

        /**
         * Resolves every title id on each call and then indexes by position, so the id list needs
         * at least getCount entries or the lookup throws.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return context?.let {
                CHALLENGE_OVERVIEW_PAGE_TITLES.tabTitleIds.map { id ->
                    it.getString(id)
                }.toTypedArray()[position]
            }
        }

        /**
         * Any position other than 0 or 1 throws; a getCount of 2 keeps the pager from asking for
         * one.
         */
        override fun getItem(i: Int): Fragment =
                when (i) {
                    0 -> ActiveChallengesFragment()
                    1 -> ArchivedChallengesFragment()
                    else -> {
                        throw IllegalStateException()
                    }
                }
        override fun getCount(): Int = 2
}
