/*
 * Records a link click on a feed event, with the click time kept as a string.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class FeedLinkClicked(
    @SerializedName("event_id") val eventId: String,
    @SerializedName("clicked_at") val clickedAt: String
)
