/*
 * Clickable text span that passes the wrapped URLSpan's url to a LinkHandler when clicked.
 */
package app.ui.binding

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

class LinkSpan(private val handler: LinkHandler, private val span: URLSpan) : ClickableSpan() {
    override fun onClick(view: View) = handler.openLink(span.url)
}
