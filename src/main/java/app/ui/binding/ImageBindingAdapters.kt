@file:JvmName("ImageBindingAdapters")

package app.ui.binding

import android.net.Uri
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.databinding.BindingAdapter
import app.challenge.CircleTransformation
import com.squareup.picasso.Picasso
import com.obrorex.stepchallenge.R

@Keep
@BindingAdapter("url")
fun ImageView?.loadAvatar(url: String?) {
    if (this == null) return
    if (url != null) {
        // Cancels any earlier load into this view first, so a reused view cannot end up showing an
        // older URL's image.
        Picasso.get().cancelRequest(this)
        Picasso.get()
                .load(Uri.parse(url))
                .placeholder(R.drawable.ic_defaultavatar)
                .transform(CircleTransformation())
                .into(this, null)
        return
    }
    // A null url shows the default avatar with no Picasso request.
    // A load still pending from an earlier url is cancelled, so it cannot replace the avatar later.
    Picasso.get().cancelRequest(this)
    setImageResource(R.drawable.ic_defaultavatar)

}
