package app.util

import timber.log.Timber
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan

/**
 * Replaces the first "%img" marker with an image of the given drawable.
 */
fun Spannable.replaceImageMarker(drawable: Drawable): Spannable {
    // Only the first match gets the image; without one, a RuntimeException is logged and the text
    // is returned unchanged.
    val regex = "%img".toRegex()
    val find = regex.find(this)
    val marker = (find?.range)
    if (marker != null) {
        // Range last is inclusive, so +1 gives the exclusive end: in "ab%img" the span covers 2 to
        // 6.
        setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), marker.first, marker.last + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    } else
        Timber.Forest.e(RuntimeException("Spannable does not contain: $regex. Unable to replace string."))

    return this
}

/**
 * Converts a charsequence into a spannable string
 */
fun CharSequence.toSpannableString(): SpannableString = SpannableString.valueOf(this)
