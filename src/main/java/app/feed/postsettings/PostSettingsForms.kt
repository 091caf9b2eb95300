package app.feed.postsettings

import com.welleno.android.core.ui.Toggle
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

// Joda-Time's DateTime under the names the post settings screens call it by.

fun DateTime.p0(zone: DateTimeZone): DateTime = withZone(zone)

fun DateTime.W(days: Int): DateTime = plusDays(days)

fun DateTime.j(other: DateTime): Boolean = isAfter(other)

fun DateTime.i(other: DateTime): Boolean = isBefore(other)

fun DateTime.q(other: DateTime): Boolean = isEqual(other)

/** Sets the switch and hands each later change to [listener]. */
fun Toggle.bindSwitch(checked: Boolean, listener: (Toggle, Boolean) -> Unit) {
    isChecked = checked
    setToggleListener { listener(this, it) }
}

fun Toggle.isSwitchChecked(): Boolean? = isChecked
