package com.welleno.android.core.data.local.convertor

import androidx.room.TypeConverter
import com.welleno.android.core.data.model.entity.feed.ReactionType

/**
 * Stores a ReactionType as its server value; null stays null.
 */
object ReactionTypeConverter {
    @JvmStatic
    @TypeConverter
    fun fromString(value: String?): ReactionType? = ReactionType.fromString(value)

    @JvmStatic
    @TypeConverter
    fun toString(reactionType: ReactionType?): String? = reactionType?.value
}
