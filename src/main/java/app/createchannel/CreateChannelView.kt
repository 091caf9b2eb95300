package app.createchannel

import app.conversation.Conversation
import groups.GroupView

/**
 * A page of the create channel flow, named [tagName]: told of the group it is for and of the new
 * channel. The group's load shows no progress of its own.
 */
interface CreateChannelView : GroupView {
    val tagName: String

    fun onConversationCreated(conversation: Conversation)

    override fun showLoading() {
    }

    override fun showContent() {
    }

    override fun showError(error: Throwable) = onError(error)
}
