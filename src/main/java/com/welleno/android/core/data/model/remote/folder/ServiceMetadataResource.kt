package com.welleno.android.core.data.model.remote.folder

import com.google.gson.annotations.SerializedName

/**
 * Where a synced folder item comes from.
 */
data class ServiceMetadataResource(
    @SerializedName("service_id") val serviceId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("last_synced_at") val lastSyncedAt: String? = null,
    @SerializedName("external_url") val externalUrl: String? = null
)
