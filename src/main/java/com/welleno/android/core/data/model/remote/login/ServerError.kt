/*
 * Holds an error body from the server and answers a few fixed questions about it, and
 * fromErrorMessage parses JSON text into it with Gson.
 */
package com.welleno.android.core.data.model.remote.login

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

data class ServerError(
    @SerializedName("error")
    val error: String? = null,
    @SerializedName("error_description")
    val errorDescription: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("data")
    val data: Map<String, String>? = null,
    @SerializedName("request_id")
    val requestId: String? = null
) {

    /**
     * Both data checks test only whether the key exists in the map, not its value, and are false
     * when data is null.
     */
    val isMalformedPassword: Boolean
        get() = data?.containsKey("password") ?: false

    val isOrganisationDisabledRegistration: Boolean
        get() = data?.containsKey("ORGANISATION_DISABLED_REGISTRATION") ?: false

    val isInvalidGrant: Boolean
        get() = "invalid_grant" == error

    /**
     * Substring matches, so any description or code containing the text counts.
     */
    val isAuthorizationCode: Boolean
        get() = errorDescription != null && errorDescription.contains("authorization_code")

    val isInsufficientPrivileges: Boolean
        get() = code != null && code.contains("INSUFFICIENT_PRIVILEGES")

    companion object {
        @JvmStatic
        fun fromErrorMessage(errorMessage: String?): ServerError? {
            // Only JsonSyntaxException is turned into null; other exceptions from Gson propagate
            // to the caller.
            return try {
                Gson().fromJson(errorMessage, ServerError::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
        }
    }
}
