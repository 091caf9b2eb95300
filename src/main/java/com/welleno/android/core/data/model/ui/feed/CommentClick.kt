/*
 * Models the actions a user can take on a feed comment as a sealed hierarchy, so a when expression
 * over a CommentClick can cover every case without an else branch.
 */
package com.welleno.android.core.data.model.ui.feed

import android.view.View
import com.welleno.android.core.data.model.entity.message.AttachmentData
import com.welleno.android.core.data.model.remote.user.model.Mention
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem
import com.welleno.android.core.data.model.ui.translation.TranslateUiRequest
import actions.LightboxAction.LightboxSource

sealed class CommentClick {
    class OpenAttachment(val attachmentId: String, val attachmentData: AttachmentData) :
        CommentClick()

    class OpenLightbox(
        val data: List<LightboxSource>,
        val title: String?,
        val view: View
    ) : CommentClick()

    /**
     * eventId and mention default to null, so a plain reply needs only the conversation item.
     */
    class Reply(
        val conversationItem: BasicConversationItem,
        val eventId: String? = null,
        val mention: Mention? = null
    ) : CommentClick()

    /**
     * Both properties are var, so holders of this click can replace the item or request after
     * construction.
     */
    class Translate(
        var conversationItem: BasicConversationItem,
        var translateUiRequest: TranslateUiRequest
    ) : CommentClick()

    class RemoveTranslation(var messageId: String) : CommentClick()
    class Resend(val conversationItem: BasicConversationItem) : CommentClick()
    class More(val conversationItem: FeedCommentListItem.Comment) : CommentClick()
    class Like(val messageId: String, val like: Boolean) : CommentClick()
    class OpenProfile(val userId: String) : CommentClick()
    /**
     * likeCount is nullable, so the count may be absent.
     */
    class OpenLikes(val messageId: String, val likeCount: Int?) : CommentClick()
    /**
     * A single object because this click carries no data.
     */
    object Relevancy : CommentClick()
}
