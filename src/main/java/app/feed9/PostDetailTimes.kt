package app.feed9

import org.joda.time.DateTime

// Joda-Time's DateTime under the names the post detail screen calls it by.

fun DateTime.Z(seconds: Int): DateTime = plusSeconds(seconds)

fun DateTime.k(): Boolean = isAfterNow
