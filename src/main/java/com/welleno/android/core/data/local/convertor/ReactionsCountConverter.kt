package com.welleno.android.core.data.local.convertor

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.entity.feed.ReactionType

/**
 * Stores reaction counts as a JSON object keyed by each reaction's server value; null stays null.
 */
class ReactionsCountConverter {
    private val gson = Gson()
    private val type = object : TypeToken<Map<String, Int>>() {}.type

    @TypeConverter
    fun fromString(value: String?): Map<ReactionType, Int>? =
        value?.let { gson.fromJson<Map<String, Int>>(it, type) }
            ?.entries?.associate { ReactionType.fromString(it.key) to it.value }

    @TypeConverter
    fun toString(counts: Map<ReactionType, Int>?): String? =
        counts?.let { map -> gson.toJson(map.entries.associate { it.key.value to it.value }, type) }
}
