/*
 * Holds one message's fields as a mutable model and builds it from three sources: a remote message
 * resource, a stored Message, or a whole API response list. The remote mapping unwraps each
 * optional field with valueOrNull, turns JSON additional data into a string, and converts
 * timestamps through DateTimeConverter. The Message mapping copies fields across unchanged.
 */
package com.welleno.android.core.data.model.entity.message

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.message.MessageDataResource
import com.welleno.android.core.data.model.ui.inbox.MessageType
import org.joda.time.DateTime

/**
 * Only id and conversationId are required. Every other field is nullable and starts at a default,
 * so a partly filled instance can still be built.
 */
data class MessageHighlight(

    var id: String,

    var conversationId: String,

    var isMentioned: Boolean? = false,

    var text: String? = null,

    var additionalData: AdditionalData? = null,

    var quickReplies: List<QuickReply>? = listOf(),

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

    var fromPolling: Boolean? = false,

    var attachmentId: String? = null

) {
    /**
     * Gives an instance with empty id and conversationId, with every other field at its declared
     * default.
     */
    constructor() : this(id = "", conversationId = "")

    /**
     * The conversation id comes first here, the reverse of the primary constructor's order, so
     * positional callers must not swap them.
     */
    constructor(defaultConversationId: String, defaultId: String) : this(
        id = defaultId,
        conversationId = defaultConversationId
    )

    companion object {

        // isConfirmed and isError are fixed to true and false because the message comes from the
        // server. isDirty and fromPolling stay false. A missing quickReplies list becomes an empty
        // list.
        @JvmStatic
        fun from(messageDataResource: MessageDataResource) =
            MessageHighlight(
                conversationId = messageDataResource.conversationId,
                id = messageDataResource.id,
                isMentioned = messageDataResource.isIsMentioned.valueOrNull(),
                text = messageDataResource.text.valueOrNull(),
                additionalData = messageDataResource.additionalData.valueOrNull()?.let {
                    // Nested ifs keep object and array payloads as their JSON text. A JSON null
                    // becomes its text form. Any other element, such as a bare string or number,
                    // falls to the else branch and is stored as AdditionalData(null), so its value
                    // is dropped.
                    when {
                        it.isJsonNull -> AdditionalData(it.toString())
                        it.isJsonObject -> AdditionalData(it.asJsonObject.toString())
                        it.isJsonArray -> AdditionalData(it.asJsonArray.toString())
                        else -> AdditionalData(null)
                    }
                },
                quickReplies = messageDataResource.quickReplies.valueOrNull()
                    ?.map { QuickReply.from(it) } ?: emptyList(),
                messageType = messageDataResource.messageType.valueOrNull(),
                createdAt = messageDataResource.createdAt.valueOrNull()
                    .let { DateTimeConverter.fromTimestamp(it) },
                updatedAt = messageDataResource.updatedAt.valueOrNull()
                    .let { DateTimeConverter.fromTimestamp(it) },
                userId = messageDataResource.userId.valueOrNull(),
                isConfirmed = true,
                isError = false,
                appIdentityId = messageDataResource.appIdentityId.valueOrNull(),
                isUnreadCount = messageDataResource.isInUnreadCount.valueOrNull(),
                highlight = messageDataResource.highlight.valueOrNull()?.let { Highlight.from(it) },
                isEdited = messageDataResource.isIsEdited.valueOrNull(),
                attachmentId = messageDataResource.attachmentId.valueOrNull()
            )

        // Copies every field one for one, including isDirty and fromPolling, which the remote
        // mapping always leaves false.
        @JvmStatic
        fun from(message: Message) =
            MessageHighlight(
                id = message.id,
                conversationId = message.conversationId,
                isMentioned = message.isMentioned,
                text = message.text,
                additionalData = message.additionalData,
                quickReplies = message.quickReplies,
                messageType = message.messageType,
                createdAt = message.createdAt,
                updatedAt = message.updatedAt,
                userId = message.userId,
                isConfirmed = message.isConfirmed,
                isError = message.isError,
                appIdentityId = message.appIdentityId,
                isUnreadCount = message.isUnreadCount,
                highlight = message.highlight,
                isEdited = message.isEdited,
                isDirty = message.isDirty,
                fromPolling = message.fromPolling,
                attachmentId = message.attachmentId
            )

        // Maps each element of the response data through the resource overload above and keeps the
        // order. An empty data list gives an empty result.
        @JvmStatic
        fun from(messagesResource: ApiResource<List<MessageDataResource>>): List<MessageHighlight> =
            messagesResource.data.map { from(it) }
    }
}
