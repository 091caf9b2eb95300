package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

/**
 * The result of a GIF search.
 */
data class GifDataResource(
    @SerializedName("results") val results: List<GifSearchResource>? = null,
    @SerializedName("next") val next: String? = null
)
