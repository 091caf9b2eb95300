package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

/**
 * Media found by a search; an explicit JSON null for results still overrides the empty default.
 */
data class MediaSearchContainer(
    @SerializedName("results") val media: List<MediaDataResource>? = emptyList(),
    @SerializedName("hasMore") val hasMore: Boolean? = null
)
