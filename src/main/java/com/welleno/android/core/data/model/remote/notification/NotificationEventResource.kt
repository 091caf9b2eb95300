package com.welleno.android.core.data.model.remote.notification

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.base.LightweightCreatorResource
import option.Maybe

/**
 * One notification-centre event. Every field but id is a Maybe, so an update can leave out what
 * did not change.
 */
data class NotificationEventResource(
    @SerializedName("id") val id: String,
    @SerializedName("client_action") val clientAction: Maybe<String> = Maybe.None(),
    @SerializedName("event_type") val eventType: Maybe<String> = Maybe.None(),
    @SerializedName("message") val message: Maybe<String> = Maybe.None(),
    @SerializedName("position_date") val positionDate: Maybe<String> = Maybe.None(),
    @SerializedName("read_at") val readAt: Maybe<String> = Maybe.None(),
    @SerializedName("entity_meta") val entityMeta: Maybe<LightweightCreatorResource> = Maybe.None()
)
