/*
 * Opens a clicked link's url and supplies the link color as ARGB.
 */
package app.ui.binding

import androidx.annotation.ColorInt

interface LinkHandler{
    fun openLink(url: String)

    @ColorInt
    fun getLinkColor(): Int
}
