/*
 * Inserts a divider at the caret. The divider is a non-breaking space on its own line that carries
 * a CustomSpan built from the Markwon theme.
 */
package app.editor.handlers

import android.text.Spannable
import android.text.style.ParagraphStyle
import app.editor.spans.*
import app.span.ColorSpan
import io.noties.markwon.core.MarkwonTheme
import spans.CustomSpan
import com.welleno.android.ui.feed.altefen.editor.RichEditText
import com.welleno.android.ui.feed.altefen.editor.panel.PanelAction

class DividerHandler(
    override val editText: RichEditText,
    private val markwonTheme: MarkwonTheme
) : EditorPlugin<CustomSpan, PanelAction.ReservedAction> {
    override val spanClass: Class<CustomSpan> = CustomSpan::class.java

    fun insertDivider(action: PanelAction.ReservedAction) {
        val start = editText.selectionStart
        // Three characters go in. The non-breaking space at start+1 is the only one that gets the
        // span, and the newlines keep it on its own line.
        editText.text.insert(start, "\n\u00A0\n")
        // Paragraph styles and ColorSpans that stretched over the inserted space are cleared, so
        // the divider carries only its own span.
        editText.text.removeSpansInRange(IntRange(start + 1, start + 2), ParagraphStyle::class.java)
        editText.text.removeSpansInRange(IntRange(start + 1, start + 2), ColorSpan::class.java)
        editText.text.setSpan(buildSpan(action), start + 1, start + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // start+3 puts the caret just after the second newline, below the divider.
        editText.setSelection(start + 3)
    }

    override fun createSpan(span: Any): CustomSpan {
        return buildSpan(PanelAction.ReservedAction())
    }

    fun buildSpan(action: PanelAction.ReservedAction): CustomSpan {
        return CustomSpan(markwonTheme)
    }
}
