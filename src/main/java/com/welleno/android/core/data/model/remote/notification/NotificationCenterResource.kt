package com.welleno.android.core.data.model.remote.notification

import com.google.gson.annotations.SerializedName
import option.Maybe

/**
 * The state of the notification centre.
 */
data class NotificationCenterResource(
    @SerializedName("has_unread") val hasUnread: Maybe<Boolean> = Maybe.None()
)
