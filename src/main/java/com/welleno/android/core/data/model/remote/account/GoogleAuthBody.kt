/*
 * Request body pairing an email with a server auth code under snake_case JSON keys.
 */
package com.welleno.android.core.data.model.remote.account

import com.google.gson.annotations.SerializedName

data class GoogleAuthBody(
    @SerializedName("email") val email: String,
    @SerializedName("server_auth_code") val serverAuthCode: String
)
