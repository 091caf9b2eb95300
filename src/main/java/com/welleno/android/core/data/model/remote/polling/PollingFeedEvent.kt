/*
 * Holds the feed event resource that Gson maps from the "entity" key, and is null when that key is
 * missing.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.feed.FeedEventResource

data class PollingFeedEvent(
  @SerializedName("entity")
  val entity: FeedEventResource? = null
)
