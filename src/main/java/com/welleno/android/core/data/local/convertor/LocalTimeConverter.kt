/*
 * Room stores a LocalTime column as text through these methods.
 */
package com.welleno.android.core.data.local.convertor

import androidx.room.TypeConverter
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat

/**
 * Stores a LocalTime as `HH:mm:ss`; null or unreadable text reads back as null.
 */
object LocalTimeConverter {
    private val format = DateTimeFormat.forPattern("HH:mm:ss")

    @JvmStatic
    @TypeConverter
    fun fromTimestamp(value: String?): LocalTime? {
        if (value.isNullOrEmpty()) return null
        return try {
            // Joda's ISO parser accepts the HH:mm:ss text that toTimestamp writes, so 09:30:15
            // round-trips unchanged.
            LocalTime.parse(value)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * Writing drops milliseconds: 09:30:15.250 is stored as 09:30:15.
     */
    @JvmStatic
    @TypeConverter
    fun toTimestamp(value: LocalTime?): String? = value?.toString(format)
}
