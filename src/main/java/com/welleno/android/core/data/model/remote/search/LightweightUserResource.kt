package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

/**
 * A user in brief, as recipient searches and key-contact lists give it.
 */
data class LightweightUserResource(
    @SerializedName("id") val id: String,
    @SerializedName("display_name") val displayName: String? = null,
    @SerializedName("initials") val initials: String? = null,
    @SerializedName("profile_photo_id") val profilePhotoId: String? = null,
    @SerializedName("job_title") val jobTitle: String? = null,
    @SerializedName("department_name") val departmentName: String? = null,
    @SerializedName("company_name") val companyName: String? = null,
    @SerializedName("user_presence_status") val userPresenceStatus: String? = null
)
