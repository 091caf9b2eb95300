package util

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/** The instant these UTC milliseconds stand for, as a date picker hands its day (UTC midnight). */
fun Long.fromMillis(): DateTime = DateTime(this, DateTimeZone.UTC)

/**
 * This time at the nearest whole multiple of [minuteInterval] minutes past the hour (a half
 * interval rounds up), with no seconds: 10:07 gives 10:05 and 10:08 gives 10:10 for 5.
 */
fun DateTime.roundToMinuteInterval(minuteInterval: Int): DateTime {
    val start = withSecondOfMinute(0).withMillisOfSecond(0)
    val minutes = start.minuteOfHour
    val rounded = (minutes + minuteInterval / 2) / minuteInterval * minuteInterval
    return start.withMinuteOfHour(0).plusMinutes(rounded)
}
