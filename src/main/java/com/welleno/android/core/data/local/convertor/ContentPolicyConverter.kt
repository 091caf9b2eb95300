/*
 * Room turns the column's JSON text into a ContentPolicy and back.
 */
package com.welleno.android.core.data.local.convertor

import androidx.room.TypeConverter
import com.google.gson.Gson
import app.registration.model.ContentPolicy

/**
 * Stores an organisation's content policy as JSON; null stays null.
 */
class ContentPolicyConverter {
    private val gson = Gson()

    /**
     * ContentPolicy is a single class, not a generic type, so its class literal is enough for
     * Gson.
     */
    @TypeConverter
    fun stringToContentPolicy(value: String?): ContentPolicy? = value?.let { gson.fromJson(it, ContentPolicy::class.java) }

    @TypeConverter
    fun contentPolicyToString(value: ContentPolicy?): String? = value?.let { gson.toJson(it) }
}
