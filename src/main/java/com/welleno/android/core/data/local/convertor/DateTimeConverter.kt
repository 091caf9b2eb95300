package com.welleno.android.core.data.local.convertor

import androidx.room.TypeConverter
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.ISODateTimeFormat

/**
 * Stores a DateTime as ISO 8601 text in UTC with microseconds, the server's own format. Reading
 * also accepts any other ISO 8601 date time; null or unreadable text reads back as null.
 */
object DateTimeConverter {
    private val microsFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'").withZoneUTC()
    private val isoFormat = ISODateTimeFormat.dateTimeParser().withOffsetParsed()

    @JvmStatic
    @TypeConverter
    fun fromTimestamp(value: String?): DateTime? {
        if (value.isNullOrEmpty()) return null
        return listOf(microsFormat, isoFormat).firstNotNullOfOrNull { format ->
            try {
                format.parseDateTime(value)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }

    @JvmStatic
    @TypeConverter
    fun dateToTimestamp(value: DateTime?): String? = value?.toString(microsFormat)
}
