package com.welleno.android.core.data.model.remote.notification

import com.google.gson.annotations.SerializedName

/**
 * Marks notification-centre events read at readAt: the listed events only, or every event up to
 * then when eventIds is null.
 */
data class NotificationCentreUpdateResource(
    @SerializedName("read_at") val readAt: String,
    @SerializedName("event_ids") val eventIds: List<String>? = null
)
