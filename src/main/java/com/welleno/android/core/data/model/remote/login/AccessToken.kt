/*
 * Holds the access and refresh token pair read from snake_case JSON keys; both default to empty
 * strings when built without arguments.
 */
package com.welleno.android.core.data.model.remote.login

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AccessToken(
    @SerializedName("access_token") val accessToken: String = "",
    @SerializedName("refresh_token") val refreshToken: String = ""

) : Serializable {

    companion object {
        /**
         * HTTP header name kept as a compile-time constant reachable from Java and Kotlin.
         */
        const val ORG_CHANGED_HEADER = "X-Blink-Org-Change"
    }
}
