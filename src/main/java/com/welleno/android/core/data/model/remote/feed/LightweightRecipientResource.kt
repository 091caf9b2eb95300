/*
 * Gson model of a recipient summary: a required "id" plus an optional entity type, display name
 * and profile photo id, all strings.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class LightweightRecipientResource(
    @SerializedName("id") val id: String,
    @SerializedName("entity_type") val entityType: String? = null,
    @SerializedName("display_name") val displayName: String? = null,
    @SerializedName("profile_photo_id") val profilePhotoId: String? = null
)
