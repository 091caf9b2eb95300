package app.conversation.delegates2

import app.ui.userlist.UserViewHolder
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.conversation.ConversationClick
import relay.Relay

/**
 * Base of the highlights rows that bind their shared row (sender, conversation, date, avatar and
 * clicks) with [bindItem] before their own content.
 */
abstract class LinkItemDelegate(onClickRelay: Relay<ConversationClick>) : ConversationItemDelegate(onClickRelay) {

    fun bindItem(holder: UserViewHolder, item: ConversationItem) = renderItem(holder, item)
}
