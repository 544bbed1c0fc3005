/*
 * Binding adapter that maps the layout attribute bold to a TextView's typeface style; @JvmName
 * sets the Java class name of this file to TextBindingAdapters.
 */
@file:JvmName("TextBindingAdapters")

package app.ui.binding

import android.graphics.Typeface
import android.widget.TextView
import androidx.databinding.BindingAdapter

/**
 * Sets the text bold, as for the current user's row, or normal.
 */
@BindingAdapter("bold")
fun setBold(view: TextView, bold: Boolean) {
    // A null typeface means the default family in the given style, so any custom font set earlier
    // is replaced.
    view.setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
}
