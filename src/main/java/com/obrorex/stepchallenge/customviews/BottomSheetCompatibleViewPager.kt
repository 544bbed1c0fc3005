/*
 * A ViewPager that registers a SelectionPageListener on itself when it is built, and offers a
 * helper that switches nested scrolling on or off for the views inside a given subtree.
 */
package com.obrorex.stepchallenge.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.ui.pager.SelectionPageListener
import androidx.core.view.NestedScrollingChild

class BottomSheetCompatibleViewPager(context: Context, attrs: AttributeSet?) :
    ViewPager(context, attrs) {

    init {
        addOnPageChangeListener(SelectionPageListener(this))
    }

    // Walks the view tree and toggles nested scrolling on the first nested-scrolling views found
    fun setNestedScrollingEnabledRecursively(v: View, enabled: Boolean) {
        // The recursion stops at a NestedScrollingChild, so any nested-scrolling views inside it
        // are left unchanged.
        if (v is NestedScrollingChild) {
            v.isNestedScrollingEnabled = enabled
        } else if (v is ViewGroup) {
            // A view that is neither a NestedScrollingChild nor a ViewGroup is skipped without
            // being changed.
            val count = v.childCount
            for (i in 0 until count) {
                setNestedScrollingEnabledRecursively(v.getChildAt(i), enabled)
            }
        }
    }
}
