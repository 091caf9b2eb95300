/*
 * Supplies ordered-list item spans to the line-toggling base handler, which adds or removes them
 * on each selected line.
 */
package app.editor.handlers

import com.welleno.android.ui.feed.altefen.editor.RichEditText
import com.welleno.android.ui.feed.altefen.editor.panel.PanelAction.SubheadingAction
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.core.spans.OrderedListItemSpan

class NumberedListSpanHandler(
    richEditText: RichEditText,
    private val markwonTheme: MarkwonTheme
) : ThemedSpanHandlerBase<OrderedListItemSpan, SubheadingAction>(richEditText) {

    /**
     * Every span gets the fixed marker "1. ", whatever the action carries.
     */
    override fun buildSpan(action: SubheadingAction): OrderedListItemSpan =
        OrderedListItemSpan(markwonTheme, "1. ")

    override val spanClass: Class<OrderedListItemSpan>
        get() = OrderedListItemSpan::class.java

    /**
     * The passed span is unused, so the result matches buildSpan for any action.
     */
    override fun createSpan(span: Any) = buildSpan(SubheadingAction(1))
}
