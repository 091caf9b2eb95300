package com.welleno.android.core.data.model.ui

import org.joda.time.DateTime

/**
 * The account's current snooze: how many hours it was set for, the time left, and when it ends.
 * The default is an inactive snooze.
 */
data class Snooze(
    val activeHours: Int = 0,
    val minutesRemaining: Int = 0,
    val hoursRemaining: Int = 0,
    val isActive: Boolean = false,
    val endDate: DateTime? = null
)
