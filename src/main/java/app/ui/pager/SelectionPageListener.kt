/*
 * On each page selection, walks the pager's current child views in order. It enables nested
 * scrolling recursively only in the child whose index equals the selected position and disables it
 * in all others. Scroll and state callbacks are ignored.
 */
package app.ui.pager

import androidx.viewpager.widget.ViewPager
import com.obrorex.stepchallenge.customviews.BottomSheetCompatibleViewPager

class SelectionPageListener(private val pager: BottomSheetCompatibleViewPager) : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            val count = pager.childCount
            // only the selected page's view keeps nested scrolling enabled
            for (i in 0 until count) {
                val child = pager.getChildAt(i)
                pager.setNestedScrollingEnabledRecursively(child, i == position)
            }
        }
    }
