/*
 * Gson model for a notification-event polling payload, exposing the NotificationEventResource
 * under "entity" as a read-only, nullable property.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.notification.NotificationEventResource

data class PollingNotificationEvent(
    @SerializedName("entity")
    val entity: NotificationEventResource? = null
)
