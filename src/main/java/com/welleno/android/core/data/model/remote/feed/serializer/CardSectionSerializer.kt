/*
 * Gson serializer that serializes a `CardSection` through the context and adds a "type" property.
 * It takes the name of the first `SupportedTypes` entry whose class equals the runtime class;
 * `first` throws `NoSuchElementException` when no entry matches.
 */
package com.welleno.android.core.data.model.remote.feed.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import java.lang.reflect.Type

class CardSectionSerializer : JsonSerializer<CardSection> {
    override fun serialize(src: CardSection, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        val elem = context?.serialize(src)
        val elemObj = elem?.asJsonObject
        // Tag the serialized section with the name of its supported type
        val supportedType = CardSection.SupportedTypes.first { it.type == src.javaClass }
        elemObj?.addProperty(
            "type",
            supportedType.name
        )
        return elemObj
    }
}
