package com.welleno.android.core.data.local.convertor

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.entity.account.DoNotDisturb

/**
 * Stores Do Not Disturb periods as a JSON array; null stays null.
 */
class DoNotDisturbListConverter {
    private val gson = Gson()
    private val type = object : TypeToken<List<DoNotDisturb>>() {}.type

    @TypeConverter
    fun convertStringToDoNotDisturbList(value: String?): List<DoNotDisturb>? = value?.let { gson.fromJson<List<DoNotDisturb>>(it, type) }

    @TypeConverter
    fun convertDoNotDisturbListToString(list: List<DoNotDisturb>?): String? = list?.let { gson.toJson(it, type) }
}
