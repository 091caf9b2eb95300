/*
 * Gson model for a message polling payload: the MessageDataResource under "entity" plus two
 * sibling fields from the same JSON.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.message.MessageDataResource

/**
 * updatePositionDate defaults to false but is nullable, so readers must handle null too.
 */
data class PollingMessage(

    @SerializedName("update_position_date")
    var updatePositionDate: Boolean? = false,

    @SerializedName("latest_story_event_id")
    var latestStoryEventId: String? = null,

    @SerializedName("entity")
    var entity: MessageDataResource? = null
)
