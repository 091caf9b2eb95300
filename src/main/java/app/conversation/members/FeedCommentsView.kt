package app.conversation.members

import app.conversation.actions.ConversationCallbacks
import com.welleno.android.core.data.model.ui.InboxItem
import conversation.ConversationUser
import group.ConversationGroup
import group.ConversationGroupMember

/**
 * A conversation's members screen as its presenter sees it: the conversation, then its people,
 * its groups and the members of an expanded group.
 */
interface FeedCommentsView : ConversationCallbacks {
    fun bindConversation(item: InboxItem.Conversation)

    override fun onConversation(conv: InboxItem.Conversation) = bindConversation(conv)

    fun setUsers(users: List<ConversationUser>)

    fun setGroups(groups: List<ConversationGroup>)

    fun setGroupMembers(groupMembers: List<ConversationGroupMember>)
}
