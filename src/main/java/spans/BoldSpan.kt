package spans

import android.graphics.Typeface
import android.text.style.StyleSpan

/** Sets its text in bold. */
class BoldSpan : StyleSpan(Typeface.BOLD)
