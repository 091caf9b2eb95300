/*
 * Gson fills this from JSON with report ids, a has_more paging flag and a moderation permission
 * flag.
 */
package com.welleno.android.core.data.model.remote.startup

import com.google.gson.annotations.SerializedName

data class StartupReportsResource(
    @SerializedName("ids") val ids: List<String>,
    @SerializedName("has_more") val hasMore: Boolean,
    @SerializedName("can_moderate_reports") val canModerateReports: Boolean
)
