package com.welleno.android.core.data.model.remote.integration

import com.google.gson.annotations.SerializedName

/**
 * The address at which the user authorises a connector for their account.
 */
data class AuthorisationUrlResource(
    @SerializedName("authorisation_url") val authorisationUrl: String
)
