/*
 * Models a do-not-disturb period with optional date bounds, time bounds and a repeat value, built
 * from its remote resource by converting each timestamp. Callers check hasTimeRange or
 * hasDateRange before using the bounds, since each bound can be null on its own.
 */
package com.welleno.android.core.data.model.entity.account

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.local.convertor.LocalTimeConverter
import com.welleno.android.core.data.model.remote.account.DoNotDisturbResource
import org.joda.time.DateTime
import org.joda.time.LocalTime

data class DoNotDisturb(
    var id: String,
    var startDate: DateTime?,
    var startTime: LocalTime?,
    val endDate: DateTime?,
    var endTime: LocalTime?,
    var repeat: String?
) {

    /**
     * True only when both time ends are set; one end alone counts as no range.
     */
    val hasTimeRange: Boolean
        get() = startTime != null && endTime != null

    val hasDateRange: Boolean
        get() = startDate != null && endDate != null

    companion object {
        fun fromResource(doNotDisturbResource: DoNotDisturbResource): DoNotDisturb {
            return DoNotDisturb(
                id = doNotDisturbResource.id!!,
                startDate = DateTimeConverter.fromTimestamp(doNotDisturbResource.startDate),
                startTime = LocalTimeConverter.fromTimestamp(doNotDisturbResource.startTime),
                endDate = DateTimeConverter.fromTimestamp(doNotDisturbResource.endDate),
                endTime = LocalTimeConverter.fromTimestamp(doNotDisturbResource.endTime),
                repeat = doNotDisturbResource.repeat
            )
        }
    }
}
