/*
 * Room converts the column's JSON text to a list of Action and back.
 */
package com.welleno.android.core.data.local.convertor

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.entity.account.Action

/**
 * Stores an account's superpowers as a JSON array; null stays null.
 */
class ActionListConverter {
    private val gson = Gson()
    /**
     * TypeToken keeps the list's element type, which erasure would drop. An empty list writes as
     * [] and reads back empty.
     */
    private val type = object : TypeToken<List<Action>>() {}.type

    @TypeConverter
    fun convertStringToAction(value: String?): List<Action>? = value?.let { gson.fromJson<List<Action>>(it, type) }

    @TypeConverter
    fun convertActionToString(list: List<Action>?): String? = list?.let { gson.toJson(it, type) }
}
