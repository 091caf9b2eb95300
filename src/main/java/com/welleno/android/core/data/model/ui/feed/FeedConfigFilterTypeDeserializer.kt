/*
 * Lets Gson read a filter kind from a JSON string through Type.from, so an unrecognised string
 * deserializes to null instead of failing.
 */
package com.welleno.android.core.data.model.ui.feed

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import java.lang.reflect.Type

class FeedConfigFilterTypeDeserializer : JsonDeserializer<FeedConfigFilter.Type> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext): FeedConfigFilter.Type? =
        FeedConfigFilter.Type.from(json.asString)
}
