/*
 * Room maps the column's JSON array to a list of GroupConversation and back.
 */
package com.welleno.android.core.data.local.convertor

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.group.GroupConversation

/**
 * Stores a group's conversations as a JSON array; null stays null.
 */
class ConversationListConverter {
    private val gson = Gson()
    private val type = object : TypeToken<List<GroupConversation>>() {}.type

    @TypeConverter
    fun convertStringToConversationList(value: String?): List<GroupConversation>? = value?.let { gson.fromJson<List<GroupConversation>>(it, type) }

    /**
     * Both directions use one token, so two conversations write as a two-element array and read
     * back as two objects.
     */
    @TypeConverter
    fun convertConversationListToString(list: List<GroupConversation>?): String? = list?.let { gson.toJson(it, type) }
}
