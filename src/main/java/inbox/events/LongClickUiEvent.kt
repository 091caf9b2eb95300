package inbox.events

import com.welleno.android.core.data.model.ui.inbox.ConversationItem

/**
 * Container for all the variables necessary to complete a long click interaction on a conversation in the conversations list
 */
data class LongClickUiEvent(
    val conversationItem: ConversationItem,
    val holdActions: ConversationItemFlags,
    val position: Int
) {
    /**
     * Empty companion lets extension functions be declared on LongClickUiEvent.Companion.
     */
    companion object
}
