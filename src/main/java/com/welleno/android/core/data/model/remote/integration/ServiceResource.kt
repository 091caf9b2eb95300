package com.welleno.android.core.data.model.remote.integration

import com.google.gson.annotations.SerializedName

/**
 * A service an account can be linked to. Only id is required.
 */
data class ServiceResource(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String? = null,
    @SerializedName("profile_photo_id") val profilePhotoId: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("help_url") val helpUrl: String? = null
)
