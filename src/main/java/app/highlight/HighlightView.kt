package app.highlight

import app.ui.base.MvpView
import com.welleno.android.core.data.model.ui.inbox.ConversationItem

/**
 * A view that shows a message and whether it is highlighted.
 */
interface HighlightView : MvpView {
    fun setConversationItem(conversationItem: ConversationItem)

    fun setHighlighted(highlighted: Boolean)

    fun onHighlightError(throwable: Throwable)
}
