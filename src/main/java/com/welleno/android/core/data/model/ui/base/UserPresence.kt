package com.welleno.android.core.data.model.ui.base

import com.welleno.android.core.data.model.entity.account.DoNotDisturb
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.util.isTimeInRange

interface UserPresence {

    val doNotDisturbs: List<DoNotDisturb>?
    val doNotDisturbEnabled: Boolean?
    val userPresenceStatus: UserStatus?
    val userPresenceMessage: String?
    var timezone: String?

    fun isAway() = userPresenceStatus == UserStatus.Away

    fun isAwayWithMessage() = isAway() && userPresenceMessage.orEmpty().isNotEmpty()

    /**
     * Checks if the current time, in the user's timezone, is in the range of start and end time of Dnd.
     * The last Dnd with a time range decides the result.
     */
    fun isDndActive(): Boolean {
        // Only an explicit false turns DnD off; a null flag still lets the time ranges decide.
        if (doNotDisturbEnabled == false) return false

        var isActive = false
        // Entries are not short-circuited, so a later in-range entry can turn the result on and a
        // later out-of-range one can turn it off again.
        doNotDisturbs?.filter { it.hasTimeRange }?.map {
            val dndStartTime = it.startTime
            val dndEndTime = it.endTime

            if (dndStartTime != null && dndEndTime != null) {
                // DateTimeZone.forID throws IllegalArgumentException if timezone is not a
                // recognised zone ID.
                val localTime = DateTime.now().withZone(DateTimeZone.forID(timezone)).toLocalTime()

                isActive = localTime.isTimeInRange(dndStartTime, dndEndTime)
            }
        }
        return isActive
    }

    /**
     * Checks if the current date is in the range of start and end date of Dnd
     */
    fun isSnoozeActive() =
        doNotDisturbs?.filter { it.hasDateRange }?.map {
            val endDateTime = it.endDate
            endDateTime?.isAfterNow() ?: false
        }?.any { it } ?: false
    /**
     * Either an active snooze or active DnD hours is enough to disable notifications.
     */
    fun areNotificationsEnabled() = !(isSnoozeActive() || isDndActive())
    fun areNotificationsDisabled() = !areNotificationsEnabled()
}
