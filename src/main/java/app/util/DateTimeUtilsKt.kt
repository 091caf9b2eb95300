/*
 * Top-level Joda DateTime helpers for day counts, time ranges, rounding, timeouts and
 * null-tolerant text, most of which delegate formatting to DateFormats. Each ...OrEmpty wrapper
 * returns an empty string for null and otherwise forwards to its DateFormats method.
 */
package app.util

import android.content.Context
import logging.Logger
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Duration
import org.joda.time.LocalTime
import org.joda.time.Seconds
import java.util.Locale
import kotlin.math.roundToInt

fun DateTime.daysSince(): Int {
	// Counts from today to this date, so future dates are positive: two days ahead gives 2 and
	// yesterday gives -1.
	val numDays = Days.daysBetween(DateTime.now().toLocalDate(), toLocalDate())
	return numDays.days
}

fun DateTime.formatDateLabel(context: Context): String {
	val datePart = "${DateFormats.formatYear(context, this)} ${
		monthOfYear().getAsText(Locale.getDefault())
	}"
	val timePart = DateFormats.formatTimeLowercase(context, this)
	return context.getString(ThemeIds.themeFifth, datePart, timePart)
}

fun isTomorrow(time: DateTime?): Boolean {
	if (time == null) return false
	time.apply {
		return toLocalDate() == DateTime.now().plusDays(1).toLocalDate()
	}
}

/**
 * Endpoints are excluded. When end is before start the range wraps midnight, so with 22:00 to
 * 06:00, 23:00 matches and 06:00 does not. Equal start and end match nothing.
 */
fun LocalTime.isTimeInRange(
	start: LocalTime,
	end: LocalTime
): Boolean =
	(end.isBefore(start) && (this.isBefore(end) || this.isAfter(start))) ||
		(start.isBefore(end) && this.isAfter(start) && this.isBefore(end))

fun DateTime.formatDateSummary(context: Context): String {
	val timeString = DateFormats.formatTimeLowercase(context, this)
	return context.getString(
		ThemeIds.themeSixth,
		timeString,
		DateFormats.formatYear(context, this),
		monthOfYear().getAsText(Locale.getDefault()),
	)
}

/**
 * A null time makes the chain null, and toString then gives the text "null".
 */
fun dayOfMonthString(time: DateTime?) = time?.dayOfMonth()?.get().toString()

fun formatTimeOnlyOrEmpty(time: DateTime?): String =
	time?.let { DateFormats.formatTimeOnly(it) } ?: ""

fun formatDateTimeLongOrEmpty(time: DateTime?): String =
	time?.let { DateFormats.formatDateTimeLong(it) } ?: ""

fun formatIsoOrEmpty(time: DateTime?): String =
	time?.let { DateFormats.isoFormat.print(it) } ?: ""

fun formatDateOnlyOrEmpty(time: DateTime?): String =
	time?.let { DateFormats.formatDateOnly(it) } ?: ""

fun formatWeekdayOrEmpty(time: DateTime?): String =
	time?.let { DateFormats.formatWeekday(it) } ?: ""

fun DateTime.roundToMinuteInterval(minutes: Int): DateTime {
	if (minutes < 1 || 60 % minutes != 0) {
		throw IllegalArgumentException("minutes must be a factor of 60")
	}
	val hour = hourOfDay()
	val newTime = hour.roundFloorCopy()
	val duration = Duration(newTime, this)
	val inMinutes = duration.millis / 60_000.0
	// Rounds from the top of the hour to the nearest multiple, with halves going up: 10:37:40 with
	// 15 is 37.67 minutes, or 2.51 steps, which rounds to 3 and gives 10:45.
	val rounded = (inMinutes / minutes).roundToInt() * minutes
	return newTime.plusMinutes(rounded)
}

fun DateTime.isTimedOut(integer: Int?): Boolean {
	Logger.instance.info("Evaluating timeout parameters")
	if (integer == null) return false
	// A null limit never times out; otherwise elapsed whole seconds are compared inclusively, so a
	// time 90 s ago against 90 gives true.
	return Seconds.secondsBetween(this, DateTime.now()).seconds >= integer
}

fun DateTime.formatYearTimeAndDay(context: Context): String {
	return "${DateFormats.formatYear(context, this)} ${
		monthOfYear().getAsText(Locale.getDefault())
	} - ${DateFormats.formatTimeLowercase(context, this)}"
}

fun fromMillis(l: Long): DateTime = DateTime(l)

fun DateTime?.formatTimeLowercase(context: Context): String =
	DateFormats.formatTimeLowercase(context, this)

fun DateTime.toIsoString(): String = toString(DateFormats.isoMicrosFormat)
