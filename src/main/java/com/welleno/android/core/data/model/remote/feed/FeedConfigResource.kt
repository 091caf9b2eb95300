package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

/**
 * Represents the feed config
 */
data class FeedConfigResource(
  @SerializedName("latest_config")
  val latestConfig: LatestConfigResource? = null,

  @SerializedName("carousels")
  val carousels: List<CarouselResource>? = null
)
