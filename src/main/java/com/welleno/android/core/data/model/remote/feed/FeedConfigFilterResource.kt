/*
 * Gson model of a feed config filter: a type string and a list of ids.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class FeedConfigFilterResource(
  @SerializedName("type")
  val type: String? = null,

  @SerializedName("ids")
  val ids: List<String>? = null
)
