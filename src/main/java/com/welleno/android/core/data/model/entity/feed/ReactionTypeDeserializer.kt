/*
 * Lets Gson read a ReactionType from a JSON string by delegating to ReactionType.fromString.
 */
package com.welleno.android.core.data.model.entity.feed

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ReactionTypeDeserializer : JsonDeserializer<ReactionType> {

    override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext): ReactionType {
        // asString throws if the element is a JSON object.
        return ReactionType.fromString(json.asString)
    }
}
