/*
 * Renders RichData content through the markdown renderer, fencing code-block content in triple
 * backticks first so it renders as code.
 */
package app.editor.spans

import android.text.Spanned
import app.markdown.MarkdownRenderer
import kotlin.text.startsWith
import kotlin.text.endsWith
import com.welleno.android.core.data.model.entity.message.RichData

/**
 * Convenience wrapper to render a [RichData] using the [MarkdownRenderer].
 * Handles code block wrapping.
 */
fun RichData.toSpanned(markdown: MarkdownRenderer): Spanned {
    if (isCodeBlock()) {
        val newLine = System.lineSeparator()
        val content = content?.asString.orEmpty()
        // Wraps only when neither end has a fence; content with a fence at either end passes
        // unchanged.
        val codeContent =
            if (!content.startsWith("```") && !content.endsWith("```")) {
                "```$newLine$content$newLine```"
            } else {
                content
            }

        return markdown.render(codeContent)
    }

    // Null content renders as an empty string.
    return markdown.render(content?.asString.orEmpty())
}
