package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

/**
 * Documents found by a search; an explicit JSON null for results still overrides the empty
 * default.
 */
data class DocumentSearchContainer(
    @SerializedName("results") val documents: List<DocumentDataResource>? = emptyList(),
    @SerializedName("hasMore") val hasMore: Boolean? = null
)
