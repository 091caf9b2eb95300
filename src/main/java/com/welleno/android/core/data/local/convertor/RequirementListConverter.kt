/*
 * Room calls these methods to write a list of RelaySubject values as JSON text and read it back.
 */
package com.welleno.android.core.data.local.convertor

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import model.RelaySubject

/**
 * Stores a linked service's requirements as a JSON array; null stays null.
 */
class RequirementListConverter {
    private val gson = Gson()
    /**
     * Captures List<RelaySubject> so Gson builds RelaySubject elements rather than generic maps.
     */
    private val type = object : TypeToken<List<RelaySubject>>() {}.type

    @TypeConverter
    fun convertStringToRequirementList(value: String?): List<RelaySubject>? = value?.let { gson.fromJson<List<RelaySubject>>(it, type) }

    @TypeConverter
    fun convertRequirementListToString(list: List<RelaySubject>?): String? = list?.let { gson.toJson(it, type) }
}
