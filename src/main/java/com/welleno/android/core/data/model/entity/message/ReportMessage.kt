package com.welleno.android.core.data.model.entity.message

import com.google.gson.JsonElement
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.message.HighlightMessageResource
import com.welleno.android.core.data.model.remote.message.MessageDataResource
import com.welleno.android.core.data.model.remote.message.QuickReplyResource
import com.welleno.android.core.data.model.ui.inbox.MessageType
import org.joda.time.DateTime

/**
 * A message tied to a report: reportId is required, eventId is optional.
 */
data class ReportMessage(
    override var id: String,

    override var conversationId: String,

    override var isMentioned: Boolean? = false,

    override var text: String? = null,

    override var additionalData: AdditionalData? = null,

    override var quickReplies: List<QuickReply>? = listOf(),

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

    override var fromPolling: Boolean? = false,

    override var attachmentId: String? = null,

    override var isSingle: Boolean = false,

    override var like: Boolean = false,
    override var likeCount: Long? = 0,

    override var parentMessageId: String? = null,

    override var aliasId: String? = null,

    override var deletedBy: String? = null,

    override var hasChildren: Boolean = false,

    override var detectedLanguage: String? = null,

    override var messageHash: String? = null,

    var reportId: String,

    var eventId: String? = null
) : IMessage {

    companion object {
        /**
         * Lets Java callers use ReportMessage.from(...) without going through Companion.
         */
        @JvmStatic
        fun from(reportId: String, eventId: String?, messageDataResource: MessageDataResource, isDirty: Boolean = false): ReportMessage {
            // Fields not set here keep their defaults: isConfirmed true, isError false,
            // fromPolling false, isSingle false. An absent likeCount becomes null, not the default
            // 0; absent quickReplies become an empty list and absent hasChildren becomes false.
            return ReportMessage(
                conversationId = messageDataResource.conversationId,
                id = messageDataResource.id,
                isMentioned = messageDataResource.isIsMentioned.value(),
                text = messageDataResource.text.value(),
                additionalData = messageDataResource.additionalData.value<JsonElement>()?.let { form ->
                    if (form.isJsonNull) {
                        // A JSON null is kept as the text "null" rather than as a null
                        // AdditionalData value.
                        AdditionalData(form.toString())
                    } else if (form.isJsonObject) {
                        AdditionalData(form.asJsonObject.toString())
                    } else if (form.isJsonArray) {
                        AdditionalData(form.asJsonArray.toString())
                    } else {
                        // Primitive JSON (string, number, boolean) keeps no value, so its content
                        // is dropped.
                        AdditionalData(null)
                    }
                },
                quickReplies = messageDataResource.quickReplies.value<List<QuickReplyResource>>()?.map { QuickReply.from(it) } ?: emptyList(),
                messageType = messageDataResource.messageType.value<MessageType>(),
                createdAt = DateTimeConverter.fromTimestamp(messageDataResource.createdAt.value()),
                updatedAt = DateTimeConverter.fromTimestamp(messageDataResource.updatedAt.value()),
                userId = messageDataResource.userId.value(),
                appIdentityId = messageDataResource.appIdentityId.value(),
                isUnreadCount = messageDataResource.isInUnreadCount.value(),
                highlight = messageDataResource.highlight.value<HighlightMessageResource>()?.let { Highlight.from(it) },
                isEdited = messageDataResource.isIsEdited.value(),
                isDirty = isDirty,
                attachmentId = messageDataResource.attachmentId.value(),
                // Any like value present on the resource counts as liked
                like = (messageDataResource.like.value<Boolean>() != null),
                likeCount = messageDataResource.likeCount.value<Long>(),
                parentMessageId = messageDataResource.parentMessageId.value(),
                aliasId = messageDataResource.aliasId.value(),
                deletedBy = messageDataResource.deletedBy.value(),
                hasChildren = messageDataResource.hasChildren.value() ?: false,
                detectedLanguage = messageDataResource.detectedLanguage.value(),
                messageHash = messageDataResource.messageHash.value(),
                reportId = reportId,
                eventId = eventId
            )
        }

        @JvmStatic
        fun from(messagesResource: List<Triple<String, String, MessageDataResource>>): List<ReportMessage> {
            // Each triple is (reportId, eventId, resource); the pair type makes eventId non-null
            // on this path, and isDirty is always false.
            return messagesResource.map { from(it.first, it.second, it.third) }
        }
    }
}
