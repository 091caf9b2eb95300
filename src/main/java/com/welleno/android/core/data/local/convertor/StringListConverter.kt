package com.welleno.android.core.data.local.convertor

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.welleno.android.core.data.StringListTypeToken

/**
 * Stores a list of strings as a JSON array. Null or empty text reads back as an empty list.
 */
class StringListConverter {
    private val gson = Gson()

    @TypeConverter
    fun convertStringToStringList(value: String?): List<String> {
        if (value.isNullOrEmpty()) return emptyList()
        return gson.fromJson<List<String?>?>(value, StringListTypeToken().type)?.filterNotNull() ?: emptyList()
    }

    @TypeConverter
    fun convertStringListToString(list: List<String>?): String? = list?.let { gson.toJson(it) }
}
