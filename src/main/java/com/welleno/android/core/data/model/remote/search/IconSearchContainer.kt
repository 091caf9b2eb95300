package com.welleno.android.core.data.model.remote.search

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Icons found by a search, kept as raw JSON.
 */
data class IconSearchContainer(
    @SerializedName("results") val icons: List<JsonElement>? = emptyList(),
    @SerializedName("hasMore") val hasMore: Boolean? = null
)
