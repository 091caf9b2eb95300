/*
 * Gson maps "entity" to a nested item that keeps last_read as a plain string, and either level may
 * be null.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName

data class PollingFeed(
  @SerializedName("entity")
  val entity: PollingFeedItemResource? = null
) {
  data class PollingFeedItemResource(
    @SerializedName("last_read")
    val lastRead: String? = null
  )
}
