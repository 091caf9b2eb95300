package com.welleno.android.core.data.model.remote.report

import com.google.gson.annotations.SerializedName

/**
 * Representation of a report to be POSTed to the server
 */
data class PostReportResource(
    @SerializedName("report_description")
    val reportDescription: String?,
    @SerializedName("report_reason")
    val reportReason: String)
