/*
 * Room calls these methods to turn a quick reply list into JSON text and back, sharing one Gson
 * instance and one list type.
 */
package com.welleno.android.core.data.local.convertor

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.entity.message.QuickReply

/**
 * Stores a message's quick replies as a JSON array; null stays null.
 */
class QuickReplyListConvertor {
    private val gson = Gson()
    /**
     * Captures List<QuickReply> so Gson builds QuickReply elements rather than generic maps.
     */
    private val type = object : TypeToken<List<QuickReply>>() {}.type

    @TypeConverter
    fun convertStringToQuickReplyList(value: String?): List<QuickReply>? = value?.let { gson.fromJson<List<QuickReply>>(it, type) }

    @TypeConverter
    fun convertQuickReplyListToString(list: List<QuickReply>?): String? = list?.let { gson.toJson(it, type) }
}
