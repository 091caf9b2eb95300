/*
 * Gson model of one report with its reporters and the reported entity.
 */
package com.welleno.android.core.data.model.remote.report

import com.google.gson.annotations.SerializedName

data class ReportResource(
    @SerializedName("id")
    val reportId: String,
    @SerializedName("reporters")
    val reporters: List<UserReportResource>,
    @SerializedName("entity")
    val entity: ReportEntityResource,
    @SerializedName("resolution")
    val resolution: String?,
    @SerializedName("resolved_at")
    val resolvedAt: String?,
    @SerializedName("resolved_user_id")
    val resolvedUserId: String?,
    @SerializedName("entity_type")
    val entityType: String?,
)
