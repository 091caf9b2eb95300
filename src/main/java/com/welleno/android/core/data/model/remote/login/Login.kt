/*
 * Token request body written with snake_case keys, where grant_type decides which optional
 * credential fields are filled. The companion factories build the authorization-code, password and
 * refresh-token forms, and each sets only the fields its grant uses. All other fields stay null,
 * except device_name, which keeps its fixed default.
 */
package com.welleno.android.core.data.model.remote.login

import com.google.gson.annotations.SerializedName

data class Login (@SerializedName("grant_type") val grantType: String,
                   val username: String? = null,
                   val password: String? = null,
                   val code: String? = null,
                   @SerializedName("device_id") val deviceId: String? = null,
                   @SerializedName("device_name") val deviceName: String = "kimono-android",
                   @SerializedName("client_id") val clientId: String? = null,
                   @SerializedName("client_secret") val clientSecret: String? = null,
                   @SerializedName("refresh_token") val refreshToken: String? = null) {

    companion object {
        @JvmStatic
        fun authorizationCode(code: String?) : Login {
            // The code argument may be null, and Gson drops null fields by default, so the request
            // would then have no code key at all.
            return Login(grantType = "authorization_code", code = code)
        }

        @JvmStatic
        fun password(email: String, password: String) : Login {
            // The email argument is sent under the username key.
            return Login(grantType = "password", username = email, password = password)
        }

        @JvmStatic
        fun refreshToken(refreshToken: String?, deviceId: String?) : Login {
            // The client id and secret stay null, so this body carries only grant_type,
            // refresh_token, device_id and the default device_name.
            return Login(grantType = "refresh_token", deviceId = deviceId, refreshToken = refreshToken)
        }
    }
}
