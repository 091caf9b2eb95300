/*
 * Models a chat message as a Room entity, built from remote MessageDataResource data and later
 * updated in place. The companion from overloads build new instances from a single resource, from
 * a list, from an ApiResource wrapper or from a feed event's latest comments. patchWith then
 * mutates an existing instance with a partial update and returns that same instance. Fields marked
 * @Ignore, fromPolling and isSingle, are not stored as columns and fall back to their defaults
 * when Room reads a row.
 */
package com.welleno.android.core.data.model.entity.message

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.feed.FeedEventResource
import com.welleno.android.core.data.model.remote.message.MessageDataResource
import com.welleno.android.core.data.model.ui.inbox.MessageType
import org.joda.time.DateTime

/**
 * The id primary key and conversationId both use SQLite NOCASE collation and an index, so ids that
 * differ only in ASCII letter case compare as equal in queries and for uniqueness. Every other
 * field has a default, so callers can build a message from just these two keys.
 */
@Entity
data class Message(

    @PrimaryKey
    @ColumnInfo(collate = ColumnInfo.NOCASE, index = true)
    var id: String,

    @ColumnInfo(collate = ColumnInfo.NOCASE, index = true)
    var conversationId: String,

    var isMentioned: Boolean? = false,
    var text: String? = null,
    var additionalData: AdditionalData? = null,
    var quickReplies: List<QuickReply>? = emptyList(),
    var messageType: MessageType? = null,
    var createdAt: DateTime? = null,
    var updatedAt: DateTime? = null,
    var userId: String? = null,
    var isConfirmed: Boolean? = true,
    var isError: Boolean? = false,
    var appIdentityId: String? = null,
    var isUnreadCount: Boolean? = false,
    var highlight: Highlight? = null,
    var isEdited: Boolean? = false,

    var isDirty: Boolean? = false,

    @Ignore
    var fromPolling: Boolean? = false,

    var attachmentId: String? = null,

    @Ignore
    var isSingle: Boolean = false,

    var like: Boolean = false,
    var likeCount: Long? = 0,

    var parentMessageId: String? = null,

    var aliasId: String? = null,

    var deletedBy: String? = null,

    var hasChildren: Boolean = false,

    var detectedLanguage: String? = null,

    var messageHash: String? = null,

    var reportId: String? = null
) {

    /**
     * Room is told to skip this constructor, and every field other than the two keys takes its
     * declared default.
     */
    @Ignore
    constructor(defaultConversationId: String, defaultId: String) : this(
        conversationId = defaultConversationId,
        id = defaultId
    )

    /**
     * Builds an instance whose id and conversationId are both empty strings, with all other fields
     * at their defaults.
     */
    @Ignore
    @Suppress("unused")
    constructor() : this(
        conversationId = "",
        id = ""
    )

    // Applies only the fields that are present in the update; a present null clears the field.
    fun patchWith(updated: MessageDataResource): Message = apply {
        // Because apply returns this, the caller gets back the same mutated object, not a copy.
        updated.isIsMentioned.ifPresent { isMentioned = it }
        updated.text.ifPresent { text = it }
        // Gives the same result as the additionalData mapping in from. A JSON null is kept as its
        // string form, objects and arrays are serialized to JSON text, and any other element, such
        // as a primitive, becomes AdditionalData(null). A present Kotlin null clears the field.
        updated.additionalData.ifPresent { elem ->
            additionalData = when {
                elem == null -> null
                elem.isJsonNull -> AdditionalData(elem.toString())
                elem.isJsonObject -> AdditionalData(elem.asJsonObject.toString())
                elem.isJsonArray -> AdditionalData(elem.asJsonArray.toString())
                else -> AdditionalData(null)
            }
        }
        // A present null list sets quickReplies to null. In from, a missing list becomes an empty
        // list instead.
        updated.quickReplies
            .ifPresent { quickReplies = it?.map { resource -> QuickReply.from(resource) } }
        updated.messageType.ifPresent { messageType = it }
        // Raw timestamps are turned into DateTime values through DateTimeConverter, the same
        // converter used in from.
        updated.createdAt.ifPresent { createdAt = DateTimeConverter.fromTimestamp(it) }
        updated.updatedAt.ifPresent { updatedAt = DateTimeConverter.fromTimestamp(it) }
        updated.userId.ifPresent { userId = it }
        updated.appIdentityId.ifPresent { appIdentityId = it }
        updated.isInUnreadCount.ifPresent { isUnreadCount = it }
        updated.highlight
            .ifPresent { highlight = if (it != null) Highlight.from(it) else null }
        updated.isIsEdited.ifPresent { isEdited = it }
        updated.attachmentId.ifPresent { attachmentId = it }
        // like is only a presence flag. Any non-null value sets it to true whatever its content,
        // and a present null sets it to false.
        updated.like.ifPresent { like = (it != null) }
        updated.likeCount.ifPresent { likeCount = it }
        updated.deletedBy.ifPresent {
            deletedBy = it
        }
        updated.detectedLanguage.ifPresent {
            detectedLanguage = it
        }
        // parentMessageId, aliasId and hasChildren are not patched, so they keep whatever values
        // they already had.
        updated.messageHash.ifPresent { messageHash = it }
        updated.reportId.ifPresent { reportId = it }
    }

    companion object {

        /**
         * Absent optional values become null, with three exceptions: quickReplies becomes an empty
         * list, like becomes false and hasChildren becomes false. Fields not mapped here, such as
         * isConfirmed, isError and isDirty, keep their constructor defaults.
         */
        @JvmStatic
        fun from(messageDataResource: MessageDataResource, isLoadingPrevious: Boolean = false) =
            Message(
                conversationId = messageDataResource.conversationId,
                id = messageDataResource.id,
                isMentioned = messageDataResource.isIsMentioned.orNull(),
                text = messageDataResource.text.orNull(),
                additionalData = messageDataResource.additionalData
                    .orNull()?.let { elem ->
                        when {
                            // Same mapping as in patchWith. For example, a JSON array [1,2] is
                            // stored as AdditionalData("[1,2]").
                            elem == null -> {
                                null
                            }
                            elem.isJsonNull -> {
                                AdditionalData(elem.toString())
                            }
                            elem.isJsonObject -> {
                                AdditionalData(elem.asJsonObject.toString())
                            }
                            elem.isJsonArray -> {
                                AdditionalData(elem.asJsonArray.toString())
                            }
                            else -> AdditionalData(null)
                        }
                    },
                quickReplies = messageDataResource.quickReplies
                    .orNull()
                    ?.map(QuickReply::from)
                    .orEmpty(),
                messageType = messageDataResource.messageType
                    .orNull(),
                createdAt = DateTimeConverter.fromTimestamp(messageDataResource.createdAt.orNull()),
                updatedAt = DateTimeConverter.fromTimestamp(messageDataResource.updatedAt.orNull()),
                userId = messageDataResource.userId.orNull(),
                appIdentityId = messageDataResource.appIdentityId.orNull(),
                isUnreadCount = messageDataResource.isInUnreadCount.orNull(),
                highlight = messageDataResource.highlight.orNull()?.let { Highlight.from(it) },
                isEdited = messageDataResource.isIsEdited.orNull(),
                attachmentId = messageDataResource.attachmentId.orNull(),
                like = messageDataResource.like.orNull() != null,
                likeCount = messageDataResource.likeCount.orNull(),
                parentMessageId = messageDataResource.parentMessageId.orNull(),
                aliasId = messageDataResource.aliasId.orNull(),
                deletedBy = messageDataResource.deletedBy.orNull(),
                hasChildren = messageDataResource.hasChildren.orNull() ?: false,
                messageHash = messageDataResource.messageHash.orNull(),
                detectedLanguage = messageDataResource.detectedLanguage.orNull(),
                reportId = messageDataResource.reportId.orNull()
            )

        /**
         * Converts only the data list inside the wrapper, using the single-resource from with
         * isLoadingPrevious left at false.
         */
        @JvmStatic
        fun from(messagesResource: ApiResource<List<MessageDataResource>>): List<Message> =
            messagesResource.data.map(::from)

        /**
         * Maps each element in list order, so the output has the same size and order as the input.
         */
        fun from(messages: List<MessageDataResource>): List<Message> = messages.map(::from)

        /**
         * Returns an empty list when latestComments is absent or its messages list is null, so
         * callers never receive null.
         */
        fun from(feedEventResource: FeedEventResource): List<Message> =
            feedEventResource.latestComments.orNull()
                ?.messages
                ?.map { from(it, false) }.orEmpty()
    }
}
