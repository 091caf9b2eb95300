/*
 * Room maps the column's JSON array to a list of Action2 and back.
 */
package com.welleno.android.core.data.local.convertor

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.conversation.Action2

/**
 * Stores a conversation's actions as a JSON array; null stays null.
 */
class ConversationActionListConverter {
    private val gson = Gson()
    /**
     * The anonymous TypeToken carries List<Action2> with its element type. Text reading "null"
     * also comes back as null.
     */
    private val type = object : TypeToken<List<Action2>>() {}.type

    @TypeConverter
    fun convertStringToConversationActionList(value: String?): List<Action2>? = value?.let { gson.fromJson<List<Action2>>(it, type) }

    @TypeConverter
    fun convertConversationActionListToString(list: List<Action2>?): String? = list?.let { gson.toJson(it, type) }
}
