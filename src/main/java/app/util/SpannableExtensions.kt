/*
 * Swaps every URLSpan in a text for a ClickableUrlSpan that reports clicks to one listener,
 * keeping each span's range and flags; the TextView helper copies its text, applies the swap and
 * turns on link clicking.
 */
package app.util

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import app.util.ClickableUrlSpan.OnUrlClickListener

fun Spannable.replaceUrlSpans(onClickListener: OnUrlClickListener) {

  // The spans are collected into an array first, so removing them inside the loop does not disturb
  // the iteration.
  getSpans(0, length, URLSpan::class.java).forEach {
    val start = getSpanStart(it)
    val end = getSpanEnd(it)
    val flags = getSpanFlags(it)
    val url = it.url

    val link = ClickableUrlSpan(url).apply {
      setListener(onClickListener)
    }

    removeSpan(it)
    setSpan(link, start, end, flags)
  }
}

fun TextView.setUrlClickListener(onClickListener: OnUrlClickListener) {
  // SpannableString makes a mutable copy, even when the current text is plain.
  val spannable = SpannableString(text) as Spannable
  spannable.replaceUrlSpans(onClickListener)
  linksClickable = true
  isClickable = true
  movementMethod = LinkMovementMethod.getInstance()
  text = spannable
}
