/*
 * Builds ColorSpans from the start and end indices given to the constructor. Every span made by
 * one handler therefore gets the same pair, whatever the action or source span.
 */
package app.editor.handlers

import app.span.ColorSpan
import com.welleno.android.ui.feed.altefen.editor.RichEditText
import com.welleno.android.ui.feed.altefen.editor.panel.PanelAction

class LinkSpanHandler(
    editText: RichEditText,
    private val startIndex: Int,
    private val endIndex: Int
) : SpanHandlerBase<ColorSpan, PanelAction.StrikeAction>(editText) {
    override val spanClass = ColorSpan::class.java

    override fun buildSpan(action: PanelAction.StrikeAction): ColorSpan {
        return ColorSpan(
            startIndex,
            endIndex
        )
    }

    /**
     * The source span is not read, so copies take this handler's indices and not the original's.
     */
    override fun createSpan(span: Any): ColorSpan {
        return buildSpan(PanelAction.StrikeAction())
    }
}
