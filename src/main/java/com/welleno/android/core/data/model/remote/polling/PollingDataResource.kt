/*
 * A polling response pairs the next_sequence_id value with a list of sequence data entries, and
 * either may be null.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName

data class PollingDataResource(
  @SerializedName("next_sequence_id")
  var nextSequenceId: Long? = null,

  @SerializedName("data")
  var sequenceData: List<PollingSequenceData>? = null
)
