/*
 * Gson-parsed feed settings; both fields stay null when the JSON omits their keys.
 */
package com.welleno.android.core.data.model.ui.feed

import com.google.gson.annotations.SerializedName

data class FeedConfig(
    @field:SerializedName("latest_config")
    val latestConfig: LatestConfig? = null,
    @field:SerializedName("carousels")
    val carousels: List<Carousel>? = null,
)
