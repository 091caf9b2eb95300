/*
 * Room calls these methods to write a MessageRetention column as Gson JSON text and rebuild it on
 * read.
 */
package com.welleno.android.core.data.local.convertor

import androidx.room.TypeConverter
import com.google.gson.Gson
import app.registration.model.MessageRetention

/**
 * Stores an organisation's message retention as JSON; null stays null.
 */
class MessageRetentionConverter {
    private val gson = Gson()

    /**
     * Gson fills the object's fields by reflection from the stored JSON.
     */
    @TypeConverter
    fun stringToMessageRetention(value: String?): MessageRetention? = value?.let { gson.fromJson(it, MessageRetention::class.java) }

    @TypeConverter
    fun messageRetentionToString(value: MessageRetention?): String? = value?.let { gson.toJson(it) }
}
