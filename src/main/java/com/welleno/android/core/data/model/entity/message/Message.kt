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
 * Both ids use case-insensitive collation, so lookups and key conflicts ignore letter case. The
 * fromPolling and isSingle fields are not persisted, so they read back as false from the database.
 */
@Entity
data class Message(

    @PrimaryKey
    @ColumnInfo(collate = ColumnInfo.NOCASE, index = true)
    override var id: String,

    @ColumnInfo(collate = ColumnInfo.NOCASE, index = true)
    override var conversationId: String,

    override var isMentioned: Boolean? = false,
    override var text: String? = null,
    override var additionalData: AdditionalData? = null,
    override var quickReplies: List<QuickReply>? = emptyList(),
    override var messageType: MessageType? = null,
    override var createdAt: DateTime? = null,
    override var updatedAt: DateTime? = null,
    override var userId: String? = null,
    override var isConfirmed: Boolean? = true,
    override var isError: Boolean? = false,
    override var appIdentityId: String? = null,
    override var isUnreadCount: Boolean? = false,
    override var highlight: Highlight? = null,
    override var isEdited: Boolean? = false,

    override var isDirty: Boolean? = false,

    @Ignore
    override var fromPolling: Boolean? = false,

    override var attachmentId: String? = null,

    @Ignore
    override var isSingle: Boolean = false,

    override var like: Boolean = false,
    override var likeCount: Long? = 0,

    override var parentMessageId: String? = null,

    override var aliasId: String? = null,

    override var deletedBy: String? = null,

    override var hasChildren: Boolean = false,

    override var detectedLanguage: String? = null,

    override var messageHash: String? = null,

    var reportId: String? = null
) : IMessage {

    // Ignored by Room, which builds rows through the primary constructor; all other fields take
    // their defaults.
    @Ignore
    constructor(defaultConversationId: String, defaultId: String) : this(
        conversationId = defaultConversationId,
        id = defaultId
    )

    // Ignored by Room; it fills only the two required keys.
    @Ignore
    @Suppress("unused")
    constructor() : this(
        conversationId = "",
        id = ""
    )

    // Applies only the fields that are present in the update; a present null clears the field.
    fun patchWith(updated: MessageDataResource): Message = apply {
        // This mutates and returns this same instance. id, conversationId, parentMessageId,
        // aliasId, hasChildren and the local isConfirmed, isError and isDirty flags are never
        // changed here.
        updated.isIsMentioned().ifPresent { isMentioned = it }
        updated.getText().ifPresent { text = it }
        updated.getAdditionalData().ifPresent { elem ->
            additionalData = when {
                elem == null -> null
                // A JSON null is stored as its text form rather than clearing the field; only a
                // missing Kotlin value clears it. Primitive values fall to the last branch and
                // keep a wrapper with no content.
                elem.isJsonNull -> AdditionalData(elem.toString())
                elem.isJsonObject -> AdditionalData(elem.asJsonObject.toString())
                elem.isJsonArray -> AdditionalData(elem.asJsonArray.toString())
                else -> AdditionalData(null)
            }
        }
        updated.getQuickReplies()
            .ifPresent { quickReplies = it?.map { resource -> QuickReply.from(resource) } }
        updated.getMessageType().ifPresent { messageType = it }
        updated.getCreatedAt().ifPresent { createdAt = DateTimeConverter.fromTimestamp(it) }
        updated.getUpdatedAt().ifPresent { updatedAt = DateTimeConverter.fromTimestamp(it) }
        updated.getUserId().ifPresent { userId = it }
        updated.getAppIdentityId().ifPresent { appIdentityId = it }
        updated.isInUnreadCount().ifPresent { isUnreadCount = it }
        updated.getHighlight()
            .ifPresent { highlight = if (it != null) Highlight.from(it) else null }
        updated.isIsEdited().ifPresent { isEdited = it }
        updated.getAttachmentId().ifPresent { attachmentId = it }
        // Any present non-null value marks the message liked, whatever it holds; a present null
        // unlikes it.
        updated.getLike().ifPresent { like = (it != null) }
        updated.getLikeCount().ifPresent { likeCount = it }
        updated.getDeletedBy().ifPresent {
            deletedBy = it
        }
        updated.getDetectedLanguage().ifPresent {
            detectedLanguage = it
        }
        updated.getMessageHash().ifPresent { messageHash = it }
        updated.getReportId().ifPresent { reportId = it }
    }

    companion object {

        /**
         * Absent fields become null rather than the constructor defaults, so isMentioned, isEdited
         * and likeCount can be null. isConfirmed, isError and isDirty are not passed and keep
         * their defaults. Only like and hasChildren fall back to false.
         */
        @JvmStatic
        fun from(messageDataResource: MessageDataResource, isLoadingPrevious: Boolean = false) =
            Message(
                conversationId = messageDataResource.getConversationId(),
                id = messageDataResource.getId(),
                isMentioned = messageDataResource.isIsMentioned().orNull(),
                text = messageDataResource.getText().orNull(),
                additionalData = messageDataResource.getAdditionalData()
                    .orNull()?.let { elem ->
                        when {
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
                quickReplies = messageDataResource.getQuickReplies()
                    .orNull()
                    ?.map(QuickReply::from)
                    .orEmpty(),
                messageType = messageDataResource.getMessageType()
                    .orNull(),
                createdAt = DateTimeConverter.fromTimestamp(messageDataResource.getCreatedAt().orNull()),
                updatedAt = DateTimeConverter.fromTimestamp(messageDataResource.getUpdatedAt().orNull()),
                userId = messageDataResource.getUserId().orNull(),
                appIdentityId = messageDataResource.getAppIdentityId().orNull(),
                isUnreadCount = messageDataResource.isInUnreadCount().orNull(),
                highlight = messageDataResource.getHighlight().orNull()?.let { Highlight.from(it) },
                isEdited = messageDataResource.isIsEdited().orNull(),
                attachmentId = messageDataResource.getAttachmentId().orNull(),
                like = messageDataResource.getLike().orNull() != null,
                likeCount = messageDataResource.getLikeCount().orNull(),
                parentMessageId = messageDataResource.getParentMessageId().orNull(),
                aliasId = messageDataResource.getAliasId().orNull(),
                deletedBy = messageDataResource.getDeletedBy().orNull(),
                hasChildren = messageDataResource.getHasChildren().orNull() ?: false,
                messageHash = messageDataResource.getMessageHash().orNull(),
                detectedLanguage = messageDataResource.getDetectedLanguage().orNull(),
                reportId = messageDataResource.getReportId().orNull()
            )

        /**
         * Maps every item with the single-resource overload's default arguments.
         */
        @JvmStatic
        fun from(messagesResource: ApiResource<List<MessageDataResource>>): List<Message> =
            messagesResource.data.map(::from)

        fun from(messages: List<MessageDataResource>): List<Message> = messages.map(::from)

        /**
         * A missing latest-comments block or message list yields an empty list, not null.
         */
        fun from(feedEventResource: FeedEventResource): List<Message> =
            feedEventResource.getLatestComments().orNull()
                ?.getMessages()
                ?.map { from(it, false) }.orEmpty()
    }
}
