/*
 * Gson model of whether a feed item's comments are closed.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class FeedCommentsClosedResource(
  @SerializedName("comments_closed")
  var commentsClosed: Boolean = false
)
