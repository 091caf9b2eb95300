package feed.listeners

import org.joda.time.DateTime

/** Hears a tap on a day's create row, with that day at the time of the tap. */
fun interface TapToCreateListener {
    fun onTap(date: DateTime)
}
