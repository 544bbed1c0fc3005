/*
 * Feeds slide fragments to a ViewPager in the order they were added; with
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed state.
 */
package app.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import java.util.LinkedList

class SlidesPagerAdapter(fragmentManager: FragmentManager): FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val slides = LinkedList<SlideFragment>()

    override fun getCount(): Int {
        return slides.size
    }

    override fun getItem(position: Int): Fragment {
        return slides[position]
    }

    fun addSlide(slide: SlideFragment){
        slides.add(slide)
        // Makes the pager read getCount again so the new slide becomes reachable.
        notifyDataSetChanged()
    }
}
