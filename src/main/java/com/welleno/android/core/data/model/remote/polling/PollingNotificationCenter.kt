/*
 * Gson model for a notification-center polling payload, exposing the NotificationCenterResource
 * from its "entity" key through a read-only property.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.notification.NotificationCenterResource

data class PollingNotificationCenter(
    @SerializedName("entity")
    val entity: NotificationCenterResource? = null
)
