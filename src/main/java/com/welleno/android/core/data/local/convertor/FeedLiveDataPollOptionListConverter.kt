/*
 * Room maps the column's JSON array to a list of poll options and back.
 */
package com.welleno.android.core.data.local.convertor

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.feed.FeedPreviewLiveData.FeedLiveDataPollOption

/**
 * Stores a previewed poll's options as a JSON array; null stays null.
 */
class FeedLiveDataPollOptionListConverter {
    private val gson = Gson()
    /**
     * Without this token Gson could not know the element type and would read each option as a
     * generic map. An empty list round-trips as [].
     */
    private val type = object : TypeToken<List<FeedLiveDataPollOption>>() {}.type

    @TypeConverter
    fun convertStringToFeedLiveDataPollOption(value: String?): List<FeedLiveDataPollOption>? = value?.let { gson.fromJson<List<FeedLiveDataPollOption>>(it, type) }

    @TypeConverter
    fun convertFeedLiveDataPollOptionToString(list: List<FeedLiveDataPollOption>?): String? = list?.let { gson.toJson(it, type) }
}
