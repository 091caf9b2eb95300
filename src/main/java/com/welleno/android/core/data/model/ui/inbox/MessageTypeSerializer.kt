/*
 * Gson adapter that writes a MessageType as its API string and reads one back through
 * MessageType.from. Reading rejects non-primitive elements and unrecognised strings with a
 * JsonParseException instead of returning null, even though the declared type is nullable.
 */
package com.welleno.android.core.data.model.ui.inbox

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class MessageTypeSerializer : JsonDeserializer<MessageType?>, JsonSerializer<MessageType?> {
    @Throws(JsonParseException::class)
    override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext
    ): MessageType {
        // Objects and arrays fail at once; a number primitive is turned into its string form and
        // then fails lookup.
        if (json is JsonPrimitive) {
            return MessageType.from(context.deserialize(json, String::class.java))
                    ?: throw JsonParseException("Element was not MessageType")
        } else
            throw JsonParseException("Element was not MessageType")
    }

    override fun serialize(
            src: MessageType?,
            typeOfSrc: Type?,
            context: JsonSerializationContext
    ): JsonElement {
        // A null src serialises a null string, and the elvis falls back to JSON null.
        return context.serialize(src?.type) ?: JsonNull.INSTANCE
    }
}
