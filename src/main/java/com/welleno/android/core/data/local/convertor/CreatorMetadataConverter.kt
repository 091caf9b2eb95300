package com.welleno.android.core.data.local.convertor

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.welleno.android.core.data.model.entity.feed.CreatorMetaData

/**
 * Stores a feed event's creator details as JSON; null stays null.
 */
class CreatorMetadataConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromString(value: String?): CreatorMetaData? = value?.let { gson.fromJson(it, CreatorMetaData::class.java) }

    @TypeConverter
    fun toString(value: CreatorMetaData?): String? = value?.let { gson.toJson(it) }
}
