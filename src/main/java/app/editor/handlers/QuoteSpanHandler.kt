package app.editor.handlers

import kotlin.ranges.IntRange
import android.text.Spanned
import com.welleno.android.ui.feed.altefen.editor.RichEditText
import com.welleno.android.ui.feed.altefen.editor.panel.PanelAction.HeadingAction
import app.editor.spans.getLineRangesInRange
import app.editor.spans.hasSpansInRange
import app.editor.spans.removeSpansInRange
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.core.spans.BlockQuoteSpan

class QuoteSpanHandler(
    override val editText: RichEditText,
    private val markwonTheme: MarkwonTheme
) : EditorPlugin<BlockQuoteSpan, HeadingAction> {

    override val spanClass: Class<BlockQuoteSpan>
        get() = BlockQuoteSpan::class.java

    /**
     * Applies a quote to the currently selected text in the editor based on the provided
     * [HeadingAction]. This method handles different scenarios depending on the editor state
     * and the caret/selection position.
     *
     *
     * Behavior:
     * - If the caret is at the start (position 0) of the text:
     *   - If the editor content is empty, it adds a placeholder space, assigns the quote span,
     *     and selects that space.
     *   - If content exists, it toggles the quote formatting using [toggleQuote].
     * - If there is no active selection (just a caret) and the caret is not at the start,
     *   it toggles the quote formatting at the caret location.
     * - If the user has an active selection (range), no action is taken.
     *
     * @param action the heading action used to create the quote span.
     */
    fun applyAction(action: HeadingAction) {
        val start = editText.selectionStart
        val end = editText.selectionEnd
        when {
            // At position 0 with text present, the toggle runs even for a ranged selection. The
            // branch below needs a bare caret.
            start == 0 -> {
                if (editText.text.isEmpty()) {
                    editText.text.append(" ")
                    // The text was empty, so this span covers only the placeholder space, 0 to 1.
                    editText.text.setSpan(createQuoteSpan(action), 0, editText.text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    editText.setSelection(0, 1)
                } else toggleQuote(editText, action)
            }

            (start > 0) && (start == end) -> toggleQuote(editText, action)
            else -> Unit
        }
    }

    private fun toggleQuote(text: RichEditText, action: HeadingAction) {
        // Only the last line range of the selection is toggled. A null or empty result does
        // nothing.
        text.text.getLineRangesInRange(IntRange(text.selectionStart, text.selectionEnd))?.lastOrNull()?.let { range ->
            if (text.text.hasSpansInRange(range, spanClass)) text.text.removeSpansInRange(range, spanClass)
            else text.text.setSpan(createQuoteSpan(action), range.first, range.last, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }

    /**
     * The action is not used. Every quote span is built from the theme alone.
     */
    fun createQuoteSpan(action: HeadingAction): BlockQuoteSpan = BlockQuoteSpan(markwonTheme)
    override fun createSpan(span: Any) = createQuoteSpan(HeadingAction())
}
