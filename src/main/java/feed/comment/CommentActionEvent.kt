/*
 * The set of actions a comment sheet emits through its relay, each carrying the ids of the comment
 * and, where needed, the feed event it belongs to.
 */
package feed.comment

import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem

sealed class CommentActionEvent {
    class MessageAction(val messageId: String) : CommentActionEvent()
    class ReportAction(val messageId: String) : CommentActionEvent()
    class EventMessageAction(val eventId: String, val messageId: String) : CommentActionEvent()
    class ReplyAction(val message: BasicConversationItem, val eventId: String) : CommentActionEvent()
}
