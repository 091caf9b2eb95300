package spans

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import app.util.applyLinkHandler

/** A copy of the text whose links open through the app's link handler. */
fun Spanned.applyLinkHandler(): Spannable = SpannableString(this).applyLinkHandler()
