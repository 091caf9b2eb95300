/*
 * Supplies BoldSpan to SpanHandlerBase. Building a span ignores the action, so every call returns
 * a new BoldSpan with no settings.
 */
package app.editor.handlers

import spans.BoldSpan
import com.welleno.android.ui.feed.altefen.editor.RichEditText
import com.welleno.android.ui.feed.altefen.editor.panel.PanelAction

class RuleSpanHandler(editText: RichEditText) :
    SpanHandlerBase<BoldSpan, PanelAction.BoldAction>(editText) {
    override val spanClass: Class<BoldSpan> = BoldSpan::class.java

    override fun buildSpan(action: PanelAction.BoldAction): BoldSpan {
        return BoldSpan()
    }

    override fun createSpan(span: Any): BoldSpan {
        return buildSpan(PanelAction.BoldAction())
    }
}
