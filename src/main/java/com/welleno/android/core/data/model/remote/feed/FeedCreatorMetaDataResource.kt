/*
 * Gson model carrying a feed item's creator and alias creator, each nullable and mapped from the
 * JSON keys creator and alias.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.base.LightweightCreatorResource

data class FeedCreatorMetaDataResource(
  @SerializedName("creator")
  var creator: LightweightCreatorResource? = null,

  @SerializedName("alias")
  var alias: AliasCreatorResource? = null
)
