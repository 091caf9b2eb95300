package app.editor.handlers

import kotlin.ranges.IntRange
import android.text.Spanned
import com.welleno.android.ui.feed.altefen.editor.CharacterClassifier
import com.welleno.android.ui.feed.altefen.editor.RichEditText
import com.welleno.android.ui.feed.altefen.editor.panel.PanelAction
import app.editor.spans.expandSelectionToUrls
import app.editor.spans.getCharOrNull
import app.editor.spans.getLineRangesInRange
import app.editor.spans.getNonMetricSpans
import app.editor.spans.getSpansInRange
import app.editor.spans.getWordRangeAtSelection
import app.editor.spans.hasSpansAtBothEnds
import app.editor.spans.removeSpansInRange
import app.editor.spans.toSpanRange
import app.util.containsNewline
import app.util.containsSpace

abstract class SpanHandlerBase<Span : Any, Action : PanelAction>(
    override val editText: RichEditText
) : EditorPlugin<Span, Action> {

    abstract fun buildSpan(action: Action): Span

    /**
     * Applies the given action to the current selection in the editor, toggling or adding
     * spans.
     *
     * Behavior depends on the content and selection:
     * - **URL selection:** Selection is expanded to URL boundaries before processing.
     * - **Empty selection:**
     *   - Finds word boundaries around the selection.
     *   - If the caret sits at the end of the word, the spans there are either cut off at the
     *     caret, re-applied, or a new span is started after the word.
     *   - Otherwise, applies a span to the current word.
     * - **Multi-line selection:** Applies spans to each line in the selection.
     * - **Single-line selection with spaces:** Expands to the full span range(s) and applies
     *   a span across them.
     * - **Single-line selection without spaces:** Uses word boundaries around the caret and
     *   applies a span.
     *
     * @param action The Action to apply to the selection.
     */
    fun applyAction(action: Action) {
        // This may move the selection, so the bounds are read only after it returns.
        editText.expandSelectionToUrls(editText.selectionStart, editText.selectionEnd)
        val selectionStart = editText.selectionStart
        val selectionEnd = editText.selectionEnd
        val selectedText = editText.text.subSequence(selectionStart, selectionEnd).toString()
        when {
            selectedText.isEmpty() -> {
                val wordRange = editText.getWordRangeAtSelection()
                // This branch needs a caret equal to wordRange.last and past position 0. Other
                // empty selections toggle the whole word in the else branch.
                if (wordRange != null && wordRange.last == selectionStart && selectionStart > 0) {
                    val hasListSpan = editText.text.hasSpansAtBothEnds(wordRange, spanClass)
                    val spans = editText.text.getNonMetricSpans(wordRange)
                    val lastSpan = spans?.lastOrNull()
                    when {
                        hasListSpan -> {
                            // With more than one non-metric span on the word, the whole word range
                            // is toggled instead of cutting spans back.
                            if ((spans?.size ?: 0) > 1) applyListSpan(editText, wordRange, action)
                            else {
                                val endIndex: Int
                                // If the character before the caret is not a word character, a
                                // space is inserted at the caret. endIndex then stays at
                                // wordRange.last instead of one less.
                                if (!CharacterClassifier.isWordCharacter(editText.text.getCharOrNull(selectionEnd - 1))) {
                                    editText.text.insert(selectionEnd, " ")
                                    endIndex = wordRange.last
                                } else endIndex = wordRange.last - 1

                                // spans was read before the insert. Spans starting at the caret
                                // are dropped and not re-added. The rest are re-set to end at
                                // endIndex.
                                spans?.forEach { span ->
                                    val range = editText.text.toSpanRange(span)
                                    editText.text.removeSpan(span)
                                    if (range.start != selectionEnd) editText.text.setSpan(span, range.start, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                                }
                            }
                        }

                        lastSpan != null -> {
                            val range = editText.text.toSpanRange(lastSpan)
                            // The new span takes the bounds of the last non-metric span rather
                            // than the word range.
                            editText.text.setSpan(buildSpan(action), range.start, range.end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        }

                        else -> {
                            if (!CharacterClassifier.isWordCharacter(editText.text.getCharOrNull(selectionEnd - 1))) {
                                editText.text.insert(selectionEnd, " ")
                                // The caret equals wordRange.last here, so the space goes in at
                                // that index. The empty range is shifted one past it, e.g. a caret
                                // at 5 gives IntRange(6, 6).
                                applyListSpan(editText, IntRange(wordRange.last + 1, wordRange.last + 1), action)
                            } else applyListSpan(editText, IntRange(wordRange.last, wordRange.last), action)
                        }
                    }
                } else wordRange?.let { applyListSpan(editText, IntRange(it.start, it.last), action) }
            }

            // Multi-line selection is handled line by line
            selectedText.containsNewline() -> {
                val lineRanges = editText.text.getLineRangesInRange(IntRange(selectionStart, selectionEnd))
                lineRanges?.forEach { lineRange ->
                    applyListSpan(editText, lineRange, action)
                }
            }

            selectedText.containsSpace() -> {
                val existingSpans =
                    editText.text.getNonMetricSpans(IntRange(selectionStart, selectionEnd))
                // The selection widens to the smallest start and largest end of itself and the
                // overlapping non-metric spans. For example, a selection 4..9 touching a span 2..12 becomes
                // 2..12. With no spans, the original bounds stay.
                val selectionStart =
                    existingSpans?.map { editText.text.getSpanStart(it) }?.minOrNull()
                        ?.let { minOf(it, selectionStart) }
                        ?: selectionStart
                val selectionEnd = existingSpans?.map { editText.text.getSpanEnd(it) }?.maxOrNull()
                    ?.let { maxOf(it, selectionEnd) }
                    ?: selectionEnd
                applyListSpan(editText, IntRange(selectionStart, selectionEnd), action)
            }

            !selectedText.containsSpace() -> {
                val wordRange = editText.getWordRangeAtSelection()
                wordRange?.let { applyListSpan(editText, it, action) }
            }

            else -> Unit
        }
    }

    /**
     * Toggles spans of a given type within a specified range.
     * 
     * If spans of the target type exist at both ends of the range, they are removed. Otherwise
     * the other spans in the range are moved onto the range, spans of the target type in the
     * range are removed, and a new instance created from the provided action is applied.
     * 
     * @param text The editable text editor where spans are modified.
     * @param range The target range within the text to apply or remove spans.
     * @param action The action used to generate a new span instance when replacing.
     */
    private fun applyListSpan(text: RichEditText, range: IntRange, action: Action) {
        val spans = editText.text.getNonMetricSpans(range)
        when {
            // Removal happens only when spans of this type sit at both ends. A span at one end
            // only is replaced instead.
            text.text.hasSpansAtBothEnds(range, spanClass) -> text.text.removeSpansInRange(range, spanClass)
            else -> {
                // Spans of this type are moved onto the range with the rest, then removed, so only
                // the new span of this type remains.
                replaceSpans(text, spans, range)
                text.text.getSpansInRange(range, spanClass)?.forEach { text.text.removeSpan(it) }
                text.text.setSpan(buildSpan(action), range.first, range.last, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
    }

    /**
     * Moves each of the given spans onto the specified range.
     * 
     * @param text The editable text editor to modify.
     * @param spans The spans to move; may be null.
     * @param range The range within the text where the spans should be applied.
     */
    private fun replaceSpans(text: RichEditText, spans: List<Any>?, range: IntRange) {
        spans?.forEach {
            text.text.removeSpan(it)
            // Each span is re-set to exactly this range. Spans reaching past it are shortened and
            // shorter ones are widened.
            text.text.setSpan(it, range.first, range.last, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }
}
