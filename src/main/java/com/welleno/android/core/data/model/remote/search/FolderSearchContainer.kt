package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.folder.FolderResource

/**
 * Folders found by a search; an explicit JSON null for results still overrides the empty default.
 */
data class FolderSearchContainer(
    @SerializedName("results") val folders: List<FolderResource>? = emptyList(),
    @SerializedName("hasMore") val hasMore: Boolean? = null
)
