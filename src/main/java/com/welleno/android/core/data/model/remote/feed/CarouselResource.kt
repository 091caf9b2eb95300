/*
 * Gson-mapped carousel entry with a filter, name and position, each nullable and defaulting to
 * null.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class CarouselResource(
    @SerializedName("filter") val filter: FeedConfigFilterResource? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("position") val position: Int? = null
)
