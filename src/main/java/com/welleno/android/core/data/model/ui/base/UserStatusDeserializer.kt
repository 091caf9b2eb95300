/*
 * A Gson adapter that reads a status wrapped in an object and resolves its string through
 * UserStatus.from, so unknown text becomes None.
 */
package com.welleno.android.core.data.model.ui.base

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Deserializes UserStatus from the "value" field of a JSON object.
 */
class UserStatusDeserializer : JsonDeserializer<UserStatus> {
    override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext
    ): UserStatus {
        val jsonObject = json.asJsonObject
        // Input that is not an object, or has no "value", throws here instead of falling back to
        // None.
        val value = jsonObject["value"].asString
        return UserStatus.from(value)
    }
}
