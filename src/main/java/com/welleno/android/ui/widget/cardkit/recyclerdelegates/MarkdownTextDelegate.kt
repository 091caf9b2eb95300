/*
 * Builds a card's body text as a SpannableStringBuilder, either by rendering markdown or by
 * colouring mentions with the branding surface colour.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.text.SpannableStringBuilder
import app.branding.BrandingColorizer
import app.markdown.MarkdownRenderer
import app.util.TextUrlUtils

interface MarkdownTextDelegate {

    fun buildText(
        markdownProvider: MarkdownRenderer,
        brandingService: BrandingColorizer,
        hasMarkdown: Boolean,
        bodyText: String?
    ): SpannableStringBuilder {
        return if (hasMarkdown) {
            val text = markdownProvider.render(bodyText)
            SpannableStringBuilder(text)
        } else {
            // A null body, or a null result from colorizeMentions, gives an empty builder.
            val spannableBody = if (bodyText == null) "" else {
                TextUrlUtils.colorizeMentions(bodyText, brandingService.getSurfaceColor()) ?: ""
            }
            SpannableStringBuilder(spannableBody)
        }
    }
}
