/*
 * Room calls these to read and write the column as a list of FeedPreviewAttachment.
 */
package com.welleno.android.core.data.local.convertor

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.feed.FeedPreviewAttachment

/**
 * Stores a previewed post's local attachments as a JSON array; null stays null.
 */
class FeedPreviewAttachmentListConverter {
    private val gson = Gson()
    private val type = object : TypeToken<List<FeedPreviewAttachment>>() {}.type

    /**
     * Gson fills each attachment from the array's fields. Three attachments write as a
     * three-element array and read back in the same order.
     */
    @TypeConverter
    fun convertToFeedPreviewAttachment(value: String?): List<FeedPreviewAttachment>? = value?.let { gson.fromJson<List<FeedPreviewAttachment>>(it, type) }

    @TypeConverter
    fun convertToString(list: List<FeedPreviewAttachment>?): String? = list?.let { gson.toJson(it, type) }
}
