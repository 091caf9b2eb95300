package app.editor.handlers

import com.welleno.android.ui.feed.altefen.editor.RichEditText
import com.welleno.android.ui.feed.altefen.editor.panel.PanelAction.SubheadingAction
import te.c_2
import ve.i_2

class NumberedListSpanHandler(
    richEditText: RichEditText,
    private val markwonTheme: c_2
) : ThemedSpanHandlerBase<i_2, SubheadingAction>(richEditText) {

    /**
     * The action is ignored. Every span gets the same fixed "1. " prefix, so numbering is not
     * derived here.
     */
    override fun buildSpan(action: SubheadingAction): i_2 =
        i_2(markwonTheme, "1. ")

    override val spanClass: Class<i_2>
        get() = i_2::class.java

    override fun createSpan(span: Any) = buildSpan(SubheadingAction(1))
}
