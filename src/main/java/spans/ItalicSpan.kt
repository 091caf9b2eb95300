package spans

import android.graphics.Typeface
import android.text.style.StyleSpan

/** Sets its text in italics. */
open class ItalicSpan : StyleSpan(Typeface.ITALIC)
