/*
 * Carries the group ids to fetch in bulk, sent as group_ids.
 */
package com.welleno.android.core.data.model.remote.group

import com.google.gson.annotations.SerializedName

/**
 * The list defaults to empty but may still be set to null.
 */
data class BulkGetGroupsResource(
    @SerializedName("group_ids")
    var groupIds: List<String>? = emptyList(),
)
