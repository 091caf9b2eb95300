package app.editor.handlers

import kotlin.ranges.IntRange
import android.text.Spanned
import android.text.style.ParagraphStyle
import com.welleno.android.ui.feed.altefen.editor.RichEditText
import com.welleno.android.ui.feed.altefen.editor.panel.PanelAction
import app.editor.spans.extendSpansToCurrentLine
import app.editor.spans.getLineRangeAt
import app.editor.spans.getLineRangesInRange
import app.editor.spans.getPreviousLineRange
import app.editor.spans.getSpansExactlyInRange
import app.editor.spans.truncateSpansToPreviousLine

/**
 * Base class for span handlers that toggle a span on every line of the selection.
 */
abstract class ThemedSpanHandlerBase<Span : Any, Action : PanelAction>(
    override val editText: RichEditText
) : EditorPlugin<Span, Action> {

    abstract fun buildSpan(action: Action): Span

    /**
     * Applies the given action to the currently selected text range(s) by
     * toggling the corresponding span on and off. If a span already exists in the
     * selection, it is removed; otherwise, a new span of the specified type is applied.
     *
     * The toggle runs once for every line range in the selection; when no line
     * ranges are found, it runs on the range at the start of the text.
     *
     * @param action The action to apply, which determines the type of span to insert
     *               when not already present.
     */
    fun applyAction(action: Action) {
        // An empty editor gets a placeholder space so there is a line to style
        if (editText.text.isEmpty()) {
            // Selecting the inserted space gives the line lookup below a one-character range to
            // work on.
            editText.text.append(' ')
            editText.setSelection(0, 1)
        }
        val lineRanges = editText.text.getLineRangesInRange(
            IntRange(editText.selectionStart, editText.selectionEnd)
        )
        // Only a null result falls back to the IntRange(0, 0) toggle. An empty list runs no toggle at
        // all.
        if (lineRanges != null) {
            lineRanges.forEach { range -> toggleSpan(editText, range, action) }
        } else {
            toggleSpan(editText, IntRange(0, 0), action)
        }
    }

    /**
     * Toggles the presence of a style span within a specific range of text.
     *
     * - If a span of the target type already exists exactly within the given range,
     *   it will be removed, and spans of the target type on the previous line are
     *   truncated.
     * - If no matching span exists, a new span will be applied over the range.
     * - When applying, if both the previous and the current line range exist,
     *   paragraph spans are extended so that consecutive lines are joined.
     *
     * @param text The RichEditText to operate on.
     * @param range The character range within the RichEditText to toggle.
     * @param action The action used to create the new span.
     */
    private fun toggleSpan(text: RichEditText, range: IntRange, action: Action) {
        // Only spans returned by the exact-range lookup count as present. Anything else leads to a
        // new span being added on top.
        val existingSpans = text.text.getSpansExactlyInRange(range, spanClass)
        if (!existingSpans.isNullOrEmpty()) {
            existingSpans.forEach { text.text.removeSpan(it) }
            // Once this line's span is gone, spans of this type on the line before are truncated.
            text.text.getPreviousLineRange(range.first)?.let { prev ->
                text.text.truncateSpansToPreviousLine(prev, spanClass)
            }
        } else {
            text.text.setSpan(buildSpan(action), range.first, range.last, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            // This uses the editor's selection start, not this range. So for a multi-line
            // selection, every iteration extends spans around the same caret line.
            text.text.getPreviousLineRange(text.selectionStart)?.let { prev ->
                text.text.getLineRangeAt(text.selectionStart)?.let { cur ->
                    text.text.extendSpansToCurrentLine(prev, cur, ParagraphStyle::class.java)
                }
            }
        }
    }
}
