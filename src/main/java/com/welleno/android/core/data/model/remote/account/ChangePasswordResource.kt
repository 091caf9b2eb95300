/*
 * Carries an email, password and token, none of which may be null.
 */
package com.welleno.android.core.data.model.remote.account

data class ChangePasswordResource(
    val email: String,
    val password: String,
    val token: String
)
