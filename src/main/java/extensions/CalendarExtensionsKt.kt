/*
 * Restricts a Material date picker's constraints to today onward: the calendar starts and opens at
 * today, and the validator rejects earlier days.
 */
package extensions

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

fun CalendarConstraints.Builder.applyTodayStart(): CalendarConstraints.Builder {
    // Local midnight keeps its fields while moving to UTC, so the millis are UTC midnight of the
    // local date.
    val todayInMillis = DateTime.now().withTimeAtStartOfDay().withZoneRetainFields(DateTimeZone.UTC).millis
    return this.setStart(todayInMillis)
        .setOpenAt(todayInMillis)
        .setValidator(DateValidatorPointForward.from(todayInMillis))
}
