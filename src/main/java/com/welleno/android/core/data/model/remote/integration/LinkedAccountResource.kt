package com.welleno.android.core.data.model.remote.integration

import com.google.gson.annotations.SerializedName

/**
 * The user's account at an outside service, with the service it belongs to.
 */
data class LinkedAccountResource(
    @SerializedName("id") val id: String,
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("external_account_id") val externalAccountId: String? = null,
    @SerializedName("requires_reauthentication") val requiresReauthentication: Boolean = false,
    @SerializedName("service") val service: ServiceResource? = null
)
