/*
 * Toggles HeadingSpan sizes line by line over the selection, using SizeAction to pick the size.
 * createSpan rebuilds a heading of the same size from an existing span.
 */
package app.editor.handlers

import android.text.Spannable
import spans.HeadingSpan
import app.editor.spans.getLineRangesInRange
import app.editor.spans.getSpansInRange
import app.editor.spans.removeSpansInRange
import io.noties.markwon.core.MarkwonTheme
import com.welleno.android.ui.feed.altefen.editor.RichEditText
import com.welleno.android.ui.feed.altefen.editor.panel.PanelAction

class BulletListHandler(
    override val editText: RichEditText,
    private val markwonTheme: MarkwonTheme
) : EditorPlugin<HeadingSpan, PanelAction.SizeAction> {
    override val spanClass = HeadingSpan::class.java

    fun toggleList(action: PanelAction.SizeAction) {
        // An empty buffer has no line range to style. A space is added and selected so that the
        // loop below has one line to work on.
        if (editText.text.isEmpty()) {
            editText.text.append(" ")
            editText.setSelection(0, 1)
        }

        val lineRanges = editText.text.getLineRangesInRange(
                IntRange(editText.selectionStart, editText.selectionEnd)
        ) ?: return

        for (range in lineRanges) {
            val spans = editText.text.getSpansInRange(range, spanClass)
            // Captured before the loop below removes spans, so a line that was just cleared does
            // not get a new heading again.
            val hasSpans = spans?.isNotEmpty() ?: false

            // This toggles the size. If the existing heading has a different size, all headings on
            // the line are replaced with the new size; if it has the same size, they are only
            // removed. For example, size 2 with action size 2 leaves no heading, and size 2 with
            // action size 3 gives size 3.
            spans?.forEach {
                if (it.size != action.size) {
                    editText.text.removeSpansInRange(range, spanClass)
                    editText.text.setSpan(buildSpan(action), range.first, range.last, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                } else {
                    editText.text.removeSpansInRange(range, spanClass)
                }
            }
            if (!hasSpans) {
                editText.text.setSpan(buildSpan(action), range.first, range.last, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
    }

    /**
     * Casts without a check, so passing anything other than a HeadingSpan throws
     * ClassCastException.
     */
    override fun createSpan(span: Any): HeadingSpan {
        val headingSpan = span as HeadingSpan
        val action = PanelAction.SizeAction(headingSpan.size)
        return buildSpan(action)
    }

    fun buildSpan(action: PanelAction.SizeAction): HeadingSpan {
        return HeadingSpan(markwonTheme, action.size)
    }
}
