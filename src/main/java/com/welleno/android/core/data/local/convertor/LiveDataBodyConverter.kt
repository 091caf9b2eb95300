package com.welleno.android.core.data.local.convertor

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.entity.feed.LiveData.LiveDataBody

/**
 * Stores a feed event's live data entries as a JSON array; null stays null.
 */
class LiveDataBodyConverter {
    private val gson = Gson()
    private val type = object : TypeToken<List<LiveDataBody>>() {}.type

    @TypeConverter
    fun convertStringToLiveDataBodyList(value: String?): List<LiveDataBody>? = value?.let { gson.fromJson<List<LiveDataBody>>(it, type) }

    @TypeConverter
    fun convertFromToToString(list: List<LiveDataBody>?): String? = list?.let { gson.toJson(it, type) }
}
