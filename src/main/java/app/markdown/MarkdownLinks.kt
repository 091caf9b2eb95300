/*
 * Turns markdown-style inline links left in already-rendered text into clickable spans. Each match
 * is replaced with its link text and tagged with a URLSpan. URL spans are then swapped for click
 * spans that post a CustomTabsAction to the event bus. Text with no match is returned unchanged.
 */
package app.markdown

import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import app.util.ClickableUrlSpan
import app.util.replaceUrlSpans
import browser.tabs.CustomTabsAction
import com.welleno.android.core.data.EventBus

fun Spanned.linkify(rxEventBus: EventBus): Spanned {
    // Group 2 is the link text and group 5 the URL, with optional angle brackets and surrounding
    // spaces stripped. The optional title must close with the same quote character it opened with,
    // through the back-reference to group 8. For example, "[site](page 'Title')" gives the text
    // "site" and the URL "page".
    val pattern = "(\\[)([^\\[]+)(])(\\()[ \t]*<?(.*?)>?[ \t]*(((['\"])(.*?)\\8)?\\))"
    val matches = pattern.toRegex().findAll(this)
    var retText: Spanned = this
    if (!matches.none()) {
        val builder = SpannableStringBuilder(this)
        // Last match first, so replacing text keeps the earlier match ranges valid
        val urls = matches.toList().reversed()
            .map {
                val text = it.groups[2]?.value.orEmpty()
                val url = it.groups[5]?.value.orEmpty()

                val startIndex = it.range.first
                // range.last is inclusive, hence the +1 for the exclusive end that span and
                // replace calls expect.
                val endIndex = it.range.last

                builder.setSpan(URLSpan(url), startIndex, endIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The whole bracket-and-parenthesis source is collapsed to the bare link text,
                // shortening the builder past this point.
                builder.replace(startIndex, endIndex + 1, text)
                builder.replaceUrlSpans(
                    object : ClickableUrlSpan.OnUrlClickListener {
                        override fun onUrlClick(view: View, url: String) {
                            rxEventBus.post(CustomTabsAction(Uri.parse(url)))
                        }
                    },
                )
            }
        retText = builder
    }
    return retText
}
