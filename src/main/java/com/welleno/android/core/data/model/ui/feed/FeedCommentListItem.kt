package com.welleno.android.core.data.model.ui.feed

import com.welleno.android.core.data.model.ui.base.ContactDetailsLine
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import org.joda.time.DateTime

/**
 * The rows of a feed event's detail screen: the event itself, its comments and the controls around
 * them.
 */
sealed class FeedCommentListItem : DiffItem {

    override fun diffHash(): Int = hashCode()

    /** The feed event at the top of the list. */
    data class FeedEvent(val event: FeedEventModel) : FeedCommentListItem() {
        override fun diffId(): Long = event.eventId.hashCode().toLong()
    }

    /** One comment, shown through its conversation item, under the event it belongs to. */
    data class Comment(
        val conversationItem: ConversationItem,
        val event: FeedEventModel
    ) : FeedCommentListItem(),
        BasicConversationItem by conversationItem,
        ContactDetailsLine by conversationItem {

        override fun diffId(): Long = conversationItem.id.hashCode().toLong()

        override fun diffHash(): Int = hashCode()

        companion object {
            fun from(conversationItem: ConversationItem, event: FeedEventModel) = Comment(conversationItem, event)
        }
    }

    /** The comments heading, with the relevancy the list is sorted by. */
    data class Title(
        val relevancy: CommentRelevancy,
        val syncState: InitialSyncState = InitialSyncState.NotStarted
    ) : FeedCommentListItem() {
        override fun diffId(): Long = TITLE_ID
    }

    /** Loads the replies before or after createdAt under a parent comment. */
    sealed class LoadMoreButton(
        open val parentMessageId: String,
        open val createdAt: DateTime,
        open val before: Boolean
    ) : FeedCommentListItem() {
        data class Comments(
            override val parentMessageId: String,
            override val createdAt: DateTime,
            override val before: Boolean
        ) : LoadMoreButton(parentMessageId, createdAt, before) {
            override fun diffId(): Long = "$parentMessageId$before".hashCode().toLong()
        }
    }

    class Empty : FeedCommentListItem() {
        override fun diffId(): Long = EMPTY_ID
        override fun equals(other: Any?) = other is Empty
        override fun hashCode() = EMPTY_ID.hashCode()
    }

    object Loading : FeedCommentListItem() {
        override fun diffId(): Long = LOADING_ID
    }

    object Filler : FeedCommentListItem() {
        override fun diffId(): Long = FILLER_ID
    }

    companion object {
        private const val TITLE_ID = 4_101L
        private const val EMPTY_ID = 4_102L
        private const val LOADING_ID = 4_103L
        private const val FILLER_ID = 4_104L
    }
}
