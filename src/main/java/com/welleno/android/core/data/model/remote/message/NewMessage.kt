/*
 * Describes a message to send, which Gson writes under the JSON keys held as constants in the
 * companion. Factories fill in the right NewMessageType and extra data for each kind. basicMessage
 * trims the text, and hiddenMessage builds on it before marking the result Hidden. Photos and gifs
 * both become Pic messages with PhotoAdditionalData, files become Attachment messages, and these
 * three keep the text as given.
 */
package com.welleno.android.core.data.model.remote.message

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.ui.inbox.MessageType

data class NewMessage(
    @SerializedName(ID) override var id: String,
    @SerializedName(TYPE) var type: NewMessageType,
    @SerializedName(MESSAGE) var message: String? = null,
    @SerializedName(MESSAGE_TYPE) var messageType: MessageType? = null,
    @SerializedName(ADDITIONAL_DATA) var additionalData: AdditionalData? = null,
    @SerializedName(ATTACHMENT_ID) var attachmentId: String? = null,
    @SerializedName(PARENT_MESSAGE_ID) var parentMessageId: String? = null,
    @SerializedName(ALIAS_ID) var aliasId: String? = null
) : MessageBody {
    /**
     * NewMessageDeserializer reads these same keys as literal strings rather than through these
     * constants, so renaming one side alone breaks reading back.
     */
    companion object {
        const val ID = "id"
        const val TYPE = "type"
        const val MESSAGE = "message"
        const val MESSAGE_TYPE = "message_type"
        const val ADDITIONAL_DATA = "additional_data"
        const val ATTACHMENT_ID = "attachment_id"
        const val PARENT_MESSAGE_ID = "parent_message_id"
        const val ALIAS_ID = "alias_id"

        @JvmStatic
        fun basicMessage(
            id: String,
            message: String,
            parentMessageId: String? = null,
            aliasId: String? = null
        ): NewMessage {
            // Only leading and trailing whitespace is removed, so "  hi " is sent as "hi" while
            // inner spacing and line breaks stay.
            val formattedMessage = message.trim().toString()

            return NewMessage(
                id = id,
                message = formattedMessage,
                type = NewMessageType.Message,
                parentMessageId = parentMessageId,
                aliasId = aliasId
            )
        }

        @JvmStatic
        fun hiddenMessage(
            id: String,
            message: String
        ): NewMessage {
            // No parent or alias is passed, so hidden messages always carry null for both.
            return basicMessage(
                id = id,
                message = message
            ).apply {
                messageType = MessageType.Hidden
            }
        }

        /**
         * parentMessageId has no default here, so callers must pass it even when it is null.
         */
        fun photoMessage(
            messageId: String,
            message: String,
            photoData: PhotoAdditionalData,
            parentMessageId: String?,
            aliasId: String? = null
        ): NewMessage {
            return NewMessage(
                id = messageId,
                message = message,
                type = NewMessageType.Pic,
                additionalData = photoData,
                parentMessageId = parentMessageId,
                aliasId = aliasId
            )
        }

        fun gifMessage(
            messageId: String,
            message: String,
            gifData: PhotoAdditionalData,
            parentMessageId: String?,
            aliasId: String? = null
        ): NewMessage {
            // Gifs use the same Pic type and PhotoAdditionalData as photos, so the result has the
            // same shape as photoMessage's output.
            return NewMessage(
                id = messageId,
                message = message,
                type = NewMessageType.Pic,
                additionalData = gifData,
                parentMessageId = parentMessageId,
                aliasId = aliasId
            )
        }

        fun attachmentMessage(
            messageId: String,
            message: String,
            attachmentData: AttachmentAdditionalData,
            parentMessageId: String?,
            aliasId: String? = null
        ): NewMessage {
            // The deserializer's Attachment branch reads this extra data back as
            // AttachmentAdditionalData.
            return NewMessage(
                id = messageId,
                message = message,
                type = NewMessageType.Attachment,
                additionalData = attachmentData,
                parentMessageId = parentMessageId,
                aliasId = aliasId
            )
        }
    }
}
