package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

/**
 * One recipient's acknowledgement of a feed event, with the user's details for display;
 * acknowledged_at is null for a recipient who has not acknowledged yet.
 */
data class AcknowledgementResource(
    @SerializedName("user_id") val userId: String,
    @SerializedName("acknowledged_at") val acknowledgedAt: String? = null,
    @SerializedName("display_name") val displayName: String? = null,
    @SerializedName("profile_photo_id") val profilePhotoId: String? = null,
    @SerializedName("job_title") val jobTitle: String? = null,
    @SerializedName("initials") val initials: String? = null,
    @SerializedName("company_name") val companyName: String? = null
)
