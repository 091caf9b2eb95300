/*
 * Room stores a SocialActionType column as an integer through these two methods.
 */
package com.welleno.android.core.data.local.convertor

import androidx.room.TypeConverter
import app.social.SocialActionType

/**
 * Stores a SocialActionType as its numeric code.
 */
class SocialActionConverter {
    /**
     * Both parameter types are non-null, so neither method accepts a null value.
     */
    @TypeConverter
    fun stringToSocialActionType(code: Int): SocialActionType = SocialActionType.fromCode(code)

    @TypeConverter
    fun socialActionToString(type: SocialActionType): Int = type.code
}
