/*
 * Answers list questions about the line that holds the caret in a RichEditText, and moves list
 * spans between that line and the line before it. Each method finds its line ranges from
 * selectionStart, and it returns early, or returns false, when there is no current or previous
 * line.
 */
package app.editor.handlers

import android.text.style.ParagraphStyle
import app.editor.spans.*
import com.welleno.android.ui.feed.altefen.editor.RichEditText
import spans.BulletListSpan
import io.noties.markwon.core.spans.BlockQuoteSpan as QuoteSpan
import io.noties.markwon.core.spans.OrderedListItemSpan as NumberedListSpan

class BlockStyleController(private val editText: RichEditText) {
    /**
     * Returns true if there are 2 or more block style within a given range, otherwise false
     */
    fun isInsideList(): Boolean {
        val range = editText.text.getLineRangeAt(editText.selectionStart) ?: return false
        val spans = editText.text.getCustomSpansInRange(range)
        // Elvis binds tighter than the comparison, so this reads (size or 0) > 1. A null span list
        // counts as 0 and gives false.
        return spans?.size ?: 0 > 1
    }

    /**
     * Returns true if block style can indent
     */
    fun canIndent(): Boolean {
        val range = editText.text.getPreviousLineRange(editText.selectionStart) ?: return false
        val lastListSpan = editText.text.getSpansStartingAt(range, ParagraphStyle::class.java)?.mapNotNull {
            if (it is NumberedListSpan || it is BulletListSpan) {
                it
            } else {
                null
            }
        }?.lastOrNull()
        val lastListSpanEnding = editText.text.getSpanEnd(lastListSpan)
        val currentRange = editText.text.getLineRangeAt(editText.selectionStart) ?: return false
        val allSpans = editText.text.getCustomSpansInRange(currentRange)
        val allSpanSize = allSpans?.size ?: 0
        // True only when a numbered or bullet span starts on the previous line and the current
        // line begins after that span ends, with 1 to 5 custom spans on it. For example, a span
        // ending at 10 with the line starting at 11 and holding 2 spans gives true.
        return lastListSpanEnding != -1 && currentRange.first > lastListSpanEnding && allSpanSize <= 5 && allSpanSize > 0 && lastListSpan !is QuoteSpan
    }

    /**
     * Move block style to previous line for simple removal
     */
    fun removeBlockStyle() {
        val oldRange = editText.text.getPreviousLineRange(editText.selectionStart) ?: return
        val newRange =  editText.text.getLineRangeAt(editText.selectionStart) ?: return
        // Both list types are moved, then refreshSpans is called, so the change is redrawn.
        editText.text.moveSpansToPreviousLine(oldRange, newRange, NumberedListSpan::class.java)
        editText.text.moveSpansToPreviousLine(oldRange, newRange, BulletListSpan::class.java)
        editText.refreshSpans()
    }

    fun removeBlockStyleAll() {
        val oldRange = editText.text.getPreviousLineRange(editText.selectionStart) ?: return
        val newRange =  editText.text.getLineRangeAt(editText.selectionStart) ?: return
        // Same as removeBlockStyle, but the spans are moved with moveSpansToCurrentLine.
        this.editText.text.moveSpansToCurrentLine(oldRange, newRange, NumberedListSpan::class.java)
        this.editText.text.moveSpansToCurrentLine(oldRange, newRange, BulletListSpan::class.java)
        this.editText.refreshSpans()
    }

    companion object
}
