/*
 * Builds bullet-list spans for the rich editor and copies them when spans are re-applied. A panel
 * bullet action becomes a BulletListSpan drawn with the shared Markwon theme, and copies go
 * through the same builder.
 */
package app.editor.handlers

import spans.BulletListSpan
import io.noties.markwon.core.MarkwonTheme
import com.welleno.android.ui.feed.altefen.editor.RichEditText
import com.welleno.android.ui.feed.altefen.editor.panel.PanelAction

class BulletListSpanHandler(
    richEditText: RichEditText,
    private val markwonTheme: MarkwonTheme
) : ThemedSpanHandlerBase<BulletListSpan, PanelAction.BulletAction>(richEditText) {
    override val spanClass: Class<BulletListSpan> = BulletListSpan::class.java

    override fun buildSpan(action: PanelAction.BulletAction): BulletListSpan {
        return BulletListSpan(markwonTheme, action.style)
    }

    /**
     * Keeps the source's style. A span that is not a BulletListSpan throws ClassCastException.
     */
    override fun createSpan(span: Any): BulletListSpan {
        // The source span's level is wrapped as the new action's value, so buildSpan hands that
        // value to the copy as its style.
        return buildSpan(PanelAction.BulletAction((span as BulletListSpan).level))
    }
}
