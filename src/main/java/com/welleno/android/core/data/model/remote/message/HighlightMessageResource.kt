/*
 * Gson-mapped highlight record holding an optional highlighted_at timestamp string and a required
 * list of FromTo ranges.
 */
package com.welleno.android.core.data.model.remote.message

import com.google.gson.annotations.SerializedName

data class HighlightMessageResource(
   @SerializedName("highlighted_at")
   val highlightedAt: String? = null,
   @SerializedName("ranges")
   val ranges: List<FromTo>
)
