package com.welleno.android.core.data.local.convertor

import androidx.room.TypeConverter
import com.welleno.android.core.data.model.ui.inbox.MessageType

/**
 * Stores a MessageType as its API string; null or an unknown string reads back as null.
 */
class MessageTypeConverter {
    @TypeConverter
    fun stringToMessageType(value: String?): MessageType? = value?.let { MessageType.from(it) }

    @TypeConverter
    fun messageTypeToString(messageType: MessageType?): String? = messageType?.type
}
