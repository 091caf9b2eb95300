package extensions

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan

/**
 * Appends the icon after the text, separated by a space. The icon keeps the bounds already set on
 * the drawable.
 */
fun SpannableStringBuilder.withInlineIcon(icon: Drawable): SpannableStringBuilder {
    append(' ')
    val start = length
    append(' ')
    setSpan(ImageSpan(icon, ImageSpan.ALIGN_BASELINE), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}
