package spans

import android.text.Spannable
import android.text.SpannableString

/** One spannable factory for the text views that are handed spannables, so setText keeps the spans as given. */
object SpannableFactoryHolder {
    private val factory = object : Spannable.Factory() {
        override fun newSpannable(source: CharSequence): Spannable = source as? Spannable ?: SpannableString(source)
    }

    @JvmStatic
    fun getSpannableFactory(): Spannable.Factory = factory

    @JvmStatic
    fun getFactory(): Spannable.Factory = factory
}
