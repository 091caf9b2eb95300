/*
 * Rebuilds a NewMessage from JSON for Gson, choosing the concrete additional-data class from the
 * message's type. Anything that is not an object is rejected, and then the required type is read.
 * Pic maps to photo data, Attachment to attachment data, and Message to quote data, address data
 * or nothing. The remaining fields are read one by one through the same context and go to the
 * constructor unchanged.
 */
package com.welleno.android.core.data.model.remote.message

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.welleno.android.core.data.model.ui.inbox.MessageType
import java.lang.reflect.Type

class NewMessageDeserializer : JsonDeserializer<NewMessage> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): NewMessage {
        // A JSON null or an array fails here too, before any field is read.
        if (json !is JsonObject) {
            throw JsonParseException("Expected type was not AdditionalData")
        }
        val jsonObject = json as JsonObject

        val additionalData = jsonObject.get("additional_data")
        // A missing type key or a null context stops parsing here, so every later step can rely on
        // both.
        val type = context?.deserialize<NewMessageType>(jsonObject.get("type"), NewMessageType::class.java)
            ?: throw JsonParseException("Message found, but MessageType is not one that is currently supported in the send message flow.")

        // This when has no else, so it must list every NewMessageType, and any new value needs a
        // branch here.
        val data = when (type) {
            NewMessageType.Pic -> {
                // Pic also covers gifs, which are sent with PhotoAdditionalData too.
                context.deserialize<PhotoAdditionalData>(
                    additionalData,
                    PhotoAdditionalData::class.java
                )
            }
            NewMessageType.Attachment -> {
                context.deserialize<AttachmentAdditionalData>(
                    additionalData,
                    AttachmentAdditionalData::class.java
                )
            }
            NewMessageType.Message -> {
                // Plain messages carry quote data, address data or nothing at all
                val messageAdditionalData = jsonObject.get("additional_data") as? JsonObject
                // Checks run in order, so a quote key wins even when type is address:
                // {"quote":…,"type":"address"} yields QuoteAdditionalData. An absent or JSON-null
                // additional_data gives null.
                when {
                    messageAdditionalData?.has("quote") == true -> {
                        context.deserialize<QuoteAdditionalData>(
                            messageAdditionalData,
                            QuoteAdditionalData::class.java
                        )
                    }
                    messageAdditionalData?.get("type")?.asString == "address" -> {
                        context.deserialize<AddressData>(
                            messageAdditionalData,
                            AddressData::class.java
                        )
                    }
                    // Any other object shape is refused rather than dropped.
                    messageAdditionalData != null -> throw JsonParseException("Message found, but MessageType is not one that is currently supported in the send message flow.")
                    else -> null
                }
            }
        }

        // Besides type, id is the only field that must be present.
        val id =
            context.deserialize<String>(jsonObject.get("id"), String::class.java)
                ?: throw JsonParseException("ID should never be null")
        val message =
            context.deserialize<String?>(jsonObject.get("message"), String::class.java)
        val messageType =
            context.deserialize<MessageType?>(
                jsonObject.get("message_type"),
                MessageType::class.java
            )
        // This reads the same key as the check above, so it matches the type already validated.
        val messageTypeInner =
            context.deserialize<NewMessageType>(jsonObject.get("type"), NewMessageType::class.java)
        val attachmentId =
            context.deserialize<String?>(jsonObject.get("attachment_id"), String::class.java)
        val parentMessageId =
            context.deserialize<String?>(jsonObject.get("parent_message_id"), String::class.java)
        val aliasId =
            context.deserialize<String?>(jsonObject.get("alias_id"), String::class.java)

        // Values go in as read, and unlike basicMessage, no trimming happens.
        return NewMessage(
            id = id,
            message = message,
            messageType = messageType,
            type = messageTypeInner,
            additionalData = data,
            attachmentId = attachmentId,
            parentMessageId = parentMessageId,
            aliasId = aliasId
        )
    }
}
