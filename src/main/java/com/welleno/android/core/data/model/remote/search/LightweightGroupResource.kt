package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

/**
 * A group in brief, as recipient searches give it.
 */
data class LightweightGroupResource(
    @SerializedName("id") val id: String,
    @SerializedName("display_name") val displayName: String? = null,
    @SerializedName("profile_photo_id") val profilePhotoId: String? = null
)
