/*
 * Supplies CodeBlockSpan2 to SpanHandlerBase. The action carries nothing that changes the span, so
 * every span built is the same fresh instance.
 */
package app.editor.handlers

import app.editor.spans.CodeBlockSpan2
import com.welleno.android.ui.feed.altefen.editor.RichEditText
import com.welleno.android.ui.feed.altefen.editor.panel.PanelAction

class CodeBlockHandler(editText: RichEditText) :
    SpanHandlerBase<CodeBlockSpan2, PanelAction.ItalicAction>(editText) {
    override val spanClass = CodeBlockSpan2::class.java

    override fun buildSpan(action: PanelAction.ItalicAction): CodeBlockSpan2 {
        return CodeBlockSpan2()
    }

    /**
     * The given span is ignored, and each copy is a new CodeBlockSpan2.
     */
    override fun createSpan(span: Any): CodeBlockSpan2 {
        return buildSpan(PanelAction.ItalicAction())
    }
}
