package com.welleno.android.core.data.local.convertor

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.entity.account.DoNotDisturb
import com.welleno.android.core.data.model.remote.account.DoNotDisturbResource

/**
 * Stores Do Not Disturb periods as a JSON array in the server's form (times and dates as text, as
 * the time and date converters write them); null stays null.
 */
class DoNotDisturbListConverter {
    private val gson = Gson()
    private val type = object : TypeToken<List<DoNotDisturbResource>>() {}.type

    @TypeConverter
    fun convertStringToDoNotDisturbList(value: String?): List<DoNotDisturb>? =
        value?.let { gson.fromJson<List<DoNotDisturbResource>>(it, type).map(DoNotDisturb::fromResource) }

    @TypeConverter
    fun convertDoNotDisturbListToString(list: List<DoNotDisturb>?): String? = list?.let { periods ->
        gson.toJson(periods.map {
            DoNotDisturbResource(
                it.id,
                DateTimeConverter.dateToTimestamp(it.startDate),
                LocalTimeConverter.toTimestamp(it.startTime),
                DateTimeConverter.dateToTimestamp(it.endDate),
                LocalTimeConverter.toTimestamp(it.endTime),
                it.repeat
            )
        }, type)
    }
}
