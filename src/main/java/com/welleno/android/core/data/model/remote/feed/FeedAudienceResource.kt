/*
 * Gson model for one audience entry of a feed: the recipient, when it was added, and who added it,
 * directly or through an alias.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class FeedAudienceResource(
  @SerializedName("recipient")
  val recipient: LightweightRecipientResource,

  @SerializedName("created_at")
  val createdAt: String? = null,

  @SerializedName("added_by")
  val addedBy: LightweightRecipientResource? = null,

  @SerializedName("added_by_alias")
  val addedByAlias: LightweightRecipientResource? = null
)
