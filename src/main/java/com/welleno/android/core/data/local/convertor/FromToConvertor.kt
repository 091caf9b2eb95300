/*
 * Room calls these methods to write a list of FromTo ranges as JSON text and read it back.
 */
package com.welleno.android.core.data.local.convertor

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.message.FromTo

/**
 * Stores highlight ranges as a JSON array; null stays null.
 */
class FromToConvertor {
    private val gson = Gson()
    /**
     * Captures List<FromTo> so Gson builds FromTo elements rather than generic maps.
     */
    private val type = object : TypeToken<List<FromTo>>() {}.type

    @TypeConverter
    fun convertStringToFromToList(value: String?): List<FromTo>? = value?.let { gson.fromJson<List<FromTo>>(it, type) }

    @TypeConverter
    fun convertFromToToString(list: List<FromTo>?): String? = list?.let { gson.toJson(it, type) }
}
