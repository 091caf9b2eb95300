/*
 * Room calls these methods to write a survey's question list as JSON text and read it back.
 */
package com.welleno.android.core.data.local.convertor

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import survey.Question

/**
 * Stores a survey's questions as a JSON array; null stays null.
 */
class QuestionListConverter {
    private val gson = Gson()
    /**
     * Captures List<Question> so Gson builds Question elements rather than generic maps.
     */
    private val type = object : TypeToken<List<Question>>() {}.type

    @TypeConverter
    fun convertStringToRecipientList(value: String?): List<Question>? = value?.let { gson.fromJson<List<Question>>(it, type) }

    @TypeConverter
    fun convertRecipientListToString(list: List<Question>?): String? = list?.let { gson.toJson(it, type) }
}
