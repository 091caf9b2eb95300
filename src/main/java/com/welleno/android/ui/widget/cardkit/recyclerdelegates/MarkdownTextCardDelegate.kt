package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.text.SpannableString
import android.text.Spanned
import app.branding.BrandingColorizer
import app.markdown.MarkdownRenderer

/** A card section that shows text, as markdown where the section says so. */
interface MarkdownTextCardDelegate {

    /** Markdown goes through the app's renderer, which applies the branding; plain text stays as it is. */
    fun createSpannable(
        markdownProvider: MarkdownRenderer,
        brandingService: BrandingColorizer,
        isMarkdown: Boolean,
        content: String
    ): Spanned = if (isMarkdown) markdownProvider.render(content) else SpannableString(content)
}
