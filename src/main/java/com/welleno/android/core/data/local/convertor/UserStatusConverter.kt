package com.welleno.android.core.data.local.convertor

import androidx.room.TypeConverter
import com.welleno.android.core.data.model.ui.base.UserStatus

/**
 * Stores a UserStatus as its value; null or an unknown value reads back as None.
 */
object UserStatusConverter {
    @JvmStatic
    @TypeConverter
    fun fromString(value: String?): UserStatus = UserStatus.from(value)

    @JvmStatic
    @TypeConverter
    fun toString(status: UserStatus?): String? = status?.value
}
