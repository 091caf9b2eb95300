/*
 * Carries one email, and with no SerializedName, Gson uses the property name as the key.
 */
package com.welleno.android.core.data.model.remote.account

data class ResetPasswordResource(
    val email: String
)
