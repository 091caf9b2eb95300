package com.welleno.android.core.data.local.convertor

import androidx.room.TypeConverter
import app.feed.upload.FeedProcessorError
import com.google.gson.Gson

/**
 * Stores a feed post's upload error as JSON; the column is never null.
 */
class FeedProcessorErrorConverter {
    private val gson = Gson()

    @TypeConverter
    fun convertFrom(value: String): FeedProcessorError = gson.fromJson(value, FeedProcessorError::class.java)

    @TypeConverter
    fun convertTo(error: FeedProcessorError): String = gson.toJson(error)
}
