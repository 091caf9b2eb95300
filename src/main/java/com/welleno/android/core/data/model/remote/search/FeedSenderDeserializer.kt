/*
 * Gson deserializer that reads a sender object's "entity_type" and hands the whole object back to
 * the context as the matching FeedSenderResource subclass. For example, "alias" yields
 * FeedSenderAliasSearchItem.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import java.util.TreeMap

class FeedSenderDeserializer : JsonDeserializer<FeedSenderResource> {

    companion object {
        /**
         * Maps each entity_type value to its target class. It is filled once when the companion
         * loads, and keys must match exactly, including case.
         */
        private val map: MutableMap<String, Class<out FeedSenderResource>> = TreeMap()
        init {
            map["FeedSenderResource"] = FeedSenderResource::class.java
            map["alias"] = FeedSenderResource.FeedSenderAliasSearchItem::class.java
            map["user"] = FeedSenderResource.FeedSenderUserSearchItem::class.java
        }
    }

    override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext): FeedSenderResource {
        val jsonObject: JsonObject = json.asJsonObject
        // A missing or non-string entity_type fails here, before the lookup.
        val entityType = jsonObject["entity_type"].asString
        // An unregistered type, such as "group", throws instead of returning null.
        val mapped: Class<out FeedSenderResource> = map[entityType] ?: throw RuntimeException("Unknown class: $entityType")
        return context.deserialize(jsonObject, mapped)
    }
}
