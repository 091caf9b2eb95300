package app.util

import org.joda.time.DateTime

/** The time alone, as [DateFormats.formatTimeOnly] gives it, or "" with no time. */
fun DateTime?.formatTimeOnlyOrEmpty(): String = this?.let { DateFormats.formatTimeOnly(it) } ?: ""
