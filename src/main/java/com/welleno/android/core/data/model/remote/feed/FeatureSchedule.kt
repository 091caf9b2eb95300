/*
 * Gson model holding the from and to strings of a feature schedule.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class FeatureSchedule(
  @SerializedName("from")
  var from: String? = null,
  @SerializedName("to")
  var to: String? = null

)
