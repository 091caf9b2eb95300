/*
 * Gson mapping of one creator's stories, which arrive under the JSON key "shorts" along with the
 * latest one and optional paging fields.
 */
package com.welleno.android.core.data.model.remote.story

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.feed.FeedEventResource

data class UserStoryResource(
  @SerializedName("creator_id")
  val creatorId: String,
  @SerializedName("shorts")
  val stories: List<FeedEventResource>,
  @SerializedName("has_more")
  val hasMore: Boolean?,
  @SerializedName("total_elements")
  val totalElements: Int?,
  @SerializedName("latest_short")
  val latestStory: FeedEventResource?
)
