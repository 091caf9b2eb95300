/*
 * Carries one user report in JSON form; Gson maps the snake_case keys onto fields, and reason and
 * description may be null.
 */
package com.welleno.android.core.data.model.remote.report

import com.google.gson.annotations.SerializedName

data class UserReportResource(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("reported_at")
    val reportedAt: String,
    @SerializedName("reason")
    val reason: String?,
    @SerializedName("description")
    val description: String?,
)
