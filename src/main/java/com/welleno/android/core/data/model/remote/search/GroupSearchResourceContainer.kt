package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.group.GroupDataResource

/**
 * Groups found by a search; an explicit JSON null for results still overrides the empty default.
 */
data class GroupSearchResourceContainer(
    @SerializedName("results") val groups: List<GroupDataResource>? = emptyList(),
    @SerializedName("hasMore") val hasMore: Boolean? = null
)
