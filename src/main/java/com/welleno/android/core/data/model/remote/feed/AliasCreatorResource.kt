package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

/**
 * The alias a feed event was posted as; entityType is "alias".
 */
data class AliasCreatorResource(
    @SerializedName("id") val id: String? = null,
    @SerializedName("entity_type") val entityType: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("profile_photo_id") val profilePhotoId: String? = null
)
