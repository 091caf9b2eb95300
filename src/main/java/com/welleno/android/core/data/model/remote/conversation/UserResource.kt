/*
 * Gson-mapped user reference with a nullable id and display name.
 */
package com.welleno.android.core.data.model.remote.conversation

import com.google.gson.annotations.SerializedName

data class UserResource(
        @SerializedName("id") val id: String? = null,
        @SerializedName("display_name") val displayName: String? = null
)
