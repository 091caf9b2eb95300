package timezone

/** Posted on the event bus to have the time-zone picker opened on [timeZone]. */
data class TimeZoneSelectedEvent(val timeZone: String)
