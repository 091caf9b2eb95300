/*
 * Converts remote message resources into ReportMessage entities, which pair a chat message's
 * fields with a report id and an optional event id. The companion's single-resource factory copies
 * each resource field through value() and normalises a few of them. It turns the JSON additional
 * data into text, defaults missing quick replies to an empty list and missing hasChildren to
 * false, and parses the two timestamps with DateTimeConverter. The list factory just applies the
 * single factory to each triple.
 */
package com.welleno.android.core.data.model.entity.message

import com.google.gson.JsonElement
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.message.HighlightMessageResource
import com.welleno.android.core.data.model.remote.message.MessageDataResource
import com.welleno.android.core.data.model.remote.message.QuickReplyResource
import com.welleno.android.core.data.model.ui.inbox.MessageType
import org.joda.time.DateTime

/**
 * Only id, conversationId and reportId are required. Every other property has a default, for
 * example isConfirmed true and likeCount 0. All properties are var, so instances can be changed
 * after they are built.
 */
data class ReportMessage(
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

    var attachmentId: String? = null,

    var isSingle: Boolean = false,

    var like: Boolean = false,
    var likeCount: Long? = 0,

    var parentMessageId: String? = null,

    var aliasId: String? = null,

    var deletedBy: String? = null,

    var hasChildren: Boolean = false,

    var detectedLanguage: String? = null,

    var messageHash: String? = null,

    var reportId: String,

    var eventId: String? = null
) {

    /**
     * Both factories are static for Java callers. The list overload delegates entirely to the
     * single-resource one.
     */
    companion object {
        @JvmStatic
        fun from(reportId: String, eventId: String?, messageDataResource: MessageDataResource, isDirty: Boolean = false): ReportMessage {
            // Properties the factory never sets keep their constructor defaults: isConfirmed is
            // true, and isError, fromPolling and isSingle are false.
            return ReportMessage(
                conversationId = messageDataResource.conversationId,
                id = messageDataResource.id,
                isMentioned = messageDataResource.isIsMentioned.value(),
                text = messageDataResource.text.value(),
                additionalData = messageDataResource.additionalData.value()?.let { form ->
                    if (form.isJsonNull) {
                        // Gson's JsonNull prints as the text "null", so an explicit JSON null
                        // gives an AdditionalData holding that string. A missing field gives a
                        // null additionalData instead.
                        AdditionalData(form.toString())
                    } else if (form.isJsonObject) {
                        // Objects and arrays are both stored as their serialized JSON text, for
                        // example {"k":1} or [1,2].
                        AdditionalData(form.asJsonObject.toString())
                    } else if (form.isJsonArray) {
                        AdditionalData(form.asJsonArray.toString())
                    } else {
                        // A JSON primitive such as a string, number or boolean reaches this
                        // branch, and its value is not kept.
                        AdditionalData(null)
                    }
                },
                quickReplies = messageDataResource.quickReplies.value()?.map { QuickReply.from(it) } ?: emptyList(),
                messageType = messageDataResource.messageType.value(),
                createdAt = DateTimeConverter.fromTimestamp(messageDataResource.createdAt.value()),
                updatedAt = DateTimeConverter.fromTimestamp(messageDataResource.updatedAt.value()),
                userId = messageDataResource.userId.value(),
                appIdentityId = messageDataResource.appIdentityId.value(),
                isUnreadCount = messageDataResource.isInUnreadCount.value(),
                highlight = messageDataResource.highlight.value()?.let { Highlight.from(it) },
                isEdited = messageDataResource.isIsEdited.value(),
                isDirty = isDirty,
                attachmentId = messageDataResource.attachmentId.value(),
                // Any like value present on the resource counts as liked
                like = (messageDataResource.like.value() != null),
                likeCount = messageDataResource.likeCount.value(),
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

        /**
         * Each triple is read as (reportId, eventId, resource), and the output keeps the input
         * order. isDirty is always false on this path. An empty list yields an empty list.
         */
        @JvmStatic
        fun from(messagesResource: List<Triple<String, String, MessageDataResource>>): List<ReportMessage> {
            return messagesResource.map { from(it.first, it.second, it.third) }
        }
    }
}
