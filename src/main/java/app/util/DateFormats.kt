/*
 * Formats and parses Joda DateTime values for display, HTTP and ISO text, using one shared object
 * of formatters. Parsing tries a list of formatters in order and keeps the first result that does
 * not throw, or returns null. formatTimeAgo and formatRelativeDateTime first move the time into
 * the default zone. They then choose their wording through isSameDay and isSameEra, so those two
 * checks decide which branch applies.
 */
package app.util

import android.content.Context
import android.text.format.DateUtils
import logging.Logger
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Minutes
import org.joda.time.Period
import org.joda.time.format.ISODateTimeFormat
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.PeriodFormatterBuilder
import java.util.Locale

object DateFormats {
	
	private val rfc1123Format = DateTimeFormat
		.forPattern("EEE, dd MMM yyyy HH:mm:ss Z")
	.withZoneUTC()
	private val rfc1123ZoneFormat = DateTimeFormat
		.forPattern("EEE, dd MMM yyyy HH:mm:ss Z '('z')'")
		.withZoneUTC()
	private val isoMillisZeroFormat = DateTimeFormat
		.forPattern("yyyy-M-dd'T'HH:mm:ss.'000Z'")
	.withZoneUTC()
	
	/**
	 * Order matters: parseAnyDate keeps the result of the first formatter here that accepts the
	 * string.
	 */
	private val parsers = arrayListOf(
		rfc1123Format,
		isoMillisZeroFormat,
		rfc1123ZoneFormat,
	)
	
	/** ISO 8601 with microseconds, in UTC */
	@JvmField
	val isoMicrosFormat = DateTimeFormat
		.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
	.withZoneUTC()
	
	@JvmField
	val isoFormat = ISODateTimeFormat
		.dateTime()
	
	private val isoParsers = arrayListOf(isoMicrosFormat, isoFormat)
	
	/** `HH:mm:ss` in UTC */
	@JvmField
	val timeUtcFormat = DateTimeFormat
		.forPattern("HH:mm:ss")
	.withZoneUTC()
	
	/** `HH:mm:ss` in the default time zone */
	@JvmField
	val timeLocalFormat = DateTimeFormat
		.forPattern("HH:mm:ss")
	
	/** `EEE, dd MMM yyyy HH:mm:ss 'GMT'` in UTC */
	@JvmField
	val httpDateFormat = DateTimeFormat
		.forPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'")
	.withZoneUTC()
	
	private val dayMonthFormat = DateTimeFormat
		.forPattern("dd MMM")
	.withZoneUTC()
	
	@JvmStatic
	fun isSameDay(time: DateTime?, other: DateTime?): Boolean {
		// Compares calendar dates, each read in its own DateTime's zone, so callers should put
		// both in one zone first; a null on either side gives false.
		if (time != null && other != null) {
			val today = time.toLocalDate()
			val otherDay = other.toLocalDate()
			return today.isEqual(otherDay)
		} else {
			return false
		}
	}
	
	/**
	 * Null, or any time dated today, gives an empty string; other times go to
	 * formatTimeOnlyOrEmpty.
	 */
	@JvmStatic
	fun formatNonToday(time: DateTime?): String =
		if (time == null || isSameDay(time, DateTime.now()))
			""
		else
			formatTimeOnlyOrEmpty(time)
	
	@JvmStatic
	fun formatRelativeDateTime(
		context: Context,
		dateTime: DateTime,
		now: DateTime
	): String {
		val converted = dateTime.withZone(DateTimeZone.getDefault())
		// In the GB locale the text is the day label, the day of month and the month name;
		// elsewhere it is the day label and formatTimeOnly's text.
		return if (isUkLocale()) {
			"${formatDayLabel(context, converted, now)}, ${formatYear(context, converted)} ${
				converted.monthOfYear().getAsText(Locale.getDefault())
			}"
		} else {
			"${formatDayLabel(context, converted, now)}, ${formatTimeOnly(converted)}"
		}
	}
	
	/**
	 * Returns the day of month as unpadded text, e.g. 7 gives "7".
	 */
	@JvmStatic
	fun formatYear(context: Context, dateTime: DateTime): String =
		dateTime.dayOfMonth.toString()
	
	@JvmStatic
	fun parseAnyDate(s: String?): DateTime? {
		if (s == null) {
			return null
		} else {
			// A parser that throws IllegalArgumentException logs at debug and yields null, so the
			// next one is tried; if all fail the result is null.
			val date = parsers.firstNotNullOfOrNull { parser ->
				try {
					parser.parseDateTime(s)
				} catch (e: IllegalArgumentException) {
					Logger.instance.debug("cannot parse this date")
					null
				}
			}
			return date
		}
	}
	
	@JvmStatic
	fun parseIsoDate(s: String?): DateTime? {
		if (s == null) {
			return null
		} else {
			val date = isoParsers.firstNotNullOfOrNull { parser ->
				try {
					parser.parseDateTime(s)
				} catch (e: IllegalArgumentException) {
					Logger.instance.debug("cannot parse this date")
					null
				}
			}
			return date
		}
	}
	
	@JvmStatic
	fun formatTimeAgo(context: Context, time: DateTime?): String {
		if (time == null) return ""
		
		val now = DateTime()
		val pastTime = DateTime(time.withZone(DateTimeZone.getDefault()))
		
		// Period splits the gap into fields, so minutes and hours are parts, not totals: a
		// 25-minute gap has hours 0 and minutes 25.
		val difference = Period(pastTime, now)
		
		return when {
			// First match wins: a same-day gap of under a minute in either direction gives the
			// ThemeIds.themeThird string.
			isSameDay(pastTime, now) &&
			isUnderOneDay(difference) &&
			difference.minutes < 1 &&
			difference.minutes > -1 ->
				context.getResources()
					.getString(ThemeIds.themeThird)
			
			// A past same-day time with a zero hours field prints the minutes field plus "m", e.g.
			// 25 minutes ago gives "25m".
			isSameDay(pastTime, now) &&
			isUnderOneDay(difference) &&
			!pastTime.isAfterNow() ->
				PeriodFormatterBuilder()
					.appendMinutes()
					.appendSuffix("m")
					.toFormatter()
					.print(difference)
			
			// Later branches: other same-day times show the lowercase clock time, same-year times
			// use formatTimeOnly, and older ones use formatDateTimeLong.
			isSameDay(pastTime, now) -> formatTimeLowercase(context, pastTime)
			
			isSameEra(pastTime, now) -> formatTimeOnly(pastTime)
			
			else -> formatDateTimeLong(pastTime)
		}
	}
	
	@JvmStatic
	fun formatDayLabel(
		context: Context,
		dateTime: DateTime,
		now: DateTime
	): String =
		when {
			// Checked first, so yesterday is only detected within one year: on day-of-year 1, a
			// time on the previous year's last day gets its weekday name.
			!isSameEra(dateTime, now) ->
				dateTime.dayOfWeek().getAsText(Locale.getDefault())
			
			// A matching date gives ThemeIds.themeSeventh; a day-of-year one less than now's, e.g.
			// 99 against 100, gives ThemeIds.themeNinth; other days get the weekday name.
			isSameDay(dateTime, now) ->
				context.getString(ThemeIds.themeSeventh)
			
			(dateTime.dayOfYear == (now.dayOfYear - 1)) ->
				context.getString(ThemeIds.themeNinth)
			
			else ->
				dateTime.dayOfWeek().getAsText(Locale.getDefault())
		}
	
	@JvmStatic
	fun isUnderOneDay(period: Period): Boolean = period.hours < 1
	
	private fun isUkLocale(): Boolean =
		Locale.getDefault().getCountry() == "GB"
	
	@JvmStatic
	fun isWithinMinuteSameDay(firstDate: DateTime, secondDate: DateTime): Boolean {
		val sameEra = isSameEra(firstDate, secondDate)
		// minutesBetween counts whole minutes, truncating: 10:00:30 to 10:01:10 is 0, which passes
		// the under-one-minute test.
		val duration = Minutes.minutesBetween(firstDate, secondDate)
		return duration.isLessThan(Minutes.minutes(1)) &&
			   isSameDay(firstDate, secondDate) &&
			   sameEra &&
			   firstDate.hourOfDay() == secondDate.hourOfDay()
	}
	
	@JvmStatic
	fun formatTimeLowercase(context: Context, time: DateTime?): String =
		time?.withZone(DateTimeZone.getDefault())?.let {
			net.danlew.android.joda.DateUtils.formatDateTime(
				context,
				it,
				DateUtils.FORMAT_SHOW_TIME
			).lowercase(Locale.getDefault())
		} ?: ""
	
	@JvmStatic
	fun isSameEra(firstDate: DateTime, now: DateTime): Boolean =
		firstDate.year == now.year
	
	/**
	 * Shows year and date with an abbreviated month.
	 */
	fun formatDateTimeLong(dateTime: DateTime): String =
		net.danlew.android.joda.DateUtils.formatDateTime(
			/* context = */ null,
			/* dateTime = */ dateTime,
			/* flags = */ DateUtils.FORMAT_SHOW_YEAR or
					DateUtils.FORMAT_SHOW_DATE or
					DateUtils.FORMAT_ABBREV_MONTH,
		)
	
	fun formatDateOnly(dateTime: DateTime): String =
		net.danlew.android.joda.DateUtils.formatDateTime(
			/* context = */ null,
			/* dateTime = */ dateTime,
			/* flags = */ DateUtils.FORMAT_SHOW_YEAR or
					DateUtils.FORMAT_NO_MONTH_DAY or
					DateUtils.FORMAT_ABBREV_MONTH,
		)
	
	fun formatTimeOnly(dateTime: DateTime): String =
		net.danlew.android.joda.DateUtils.formatDateTime(
			/* context = */ null,
			/* dateTime = */ dateTime,
			/* flags = */ DateUtils.FORMAT_NO_YEAR or
					DateUtils.FORMAT_SHOW_DATE or
					DateUtils.FORMAT_ABBREV_MONTH,
		)
	
	/**
	 * The day and month come from dayMonthFormat, which is fixed to UTC. The time part comes from
	 * net.danlew.android.joda.DateUtils with the given context.
	 */
	fun formatDateTime(
		time: DateTime?,
		context: Context
	): String =
		"${dayMonthFormat.print(time)}, ${
			net.danlew.android.joda.DateUtils.formatDateTime(
				context,
				time,
				DateUtils.FORMAT_SHOW_TIME
			)
		}"
	
	fun formatWeekday(dateTime: DateTime): String {
		// Builds a new formatter on each call; pattern E prints the short weekday name in the
		// default locale, in the DateTime's own zone.
		val weekdayFormat = DateTimeFormat
			.forPattern("E")
			.withLocale(Locale.getDefault())
		return weekdayFormat.print(dateTime)
	}
}
