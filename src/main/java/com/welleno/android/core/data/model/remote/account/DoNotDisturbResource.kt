/*
 * Holds a do-not-disturb setting as six nullable strings that Gson maps to snake_case JSON keys.
 * Each factory fills only one date or time pair and leaves every other field null.
 */
package com.welleno.android.core.data.model.remote.account

import com.google.gson.annotations.SerializedName

data class DoNotDisturbResource(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("start_date")
    var startDate: String? = null,
    @SerializedName("start_time")
    var startTime: String? = null,
    @SerializedName("end_date")
    var endDate: String? = null,
    @SerializedName("end_time")
    var endTime: String? = null,
    @SerializedName("repeat")
    var repeat: String? = null
) {
    companion object {
        /**
         * Builds a time-only window, so the id, dates and repeat stay null.
         */
        @JvmStatic
        fun dnd(startTime: String, endTime: String) = DoNotDisturbResource(
            startTime = startTime,
            endTime = endTime
        )

        @JvmStatic
        fun snooze(startDate: String, endDate: String) = DoNotDisturbResource(
            startDate = startDate,
            endDate = endDate
        )
    }
}
