/*
 * Describes a carousel's filter, name and position, read by Gson from JSON keys of the same names;
 * every field may be null.
 */
package com.welleno.android.core.data.model.ui.feed

import com.google.gson.annotations.SerializedName

data class Carousel(
    @SerializedName("filter") val filter: FeedConfigFilter? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("position") val position: Int? = null
)
