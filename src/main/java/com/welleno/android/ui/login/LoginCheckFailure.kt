/*
 * Wraps a failed login check together with the contact it checked, either an email or a phone
 * number.
 */
package com.welleno.android.ui.login

import app.login.LoginCheckUiEvent as LoginCheckEvent

sealed class LoginCheckFailure(open val error: Throwable) : Throwable() {
    data class Email(val email: String, override val error: Throwable) : LoginCheckFailure(error)
    data class Phone(val number: String, override val error: Throwable) : LoginCheckFailure(error)

    companion object {
        /**
         * hasEmail picks the variant; a null email or phone number becomes an empty string.
         */
        fun create(loginCheckUiEvent: LoginCheckEvent, error: Throwable): LoginCheckFailure {
            return if (loginCheckUiEvent.hasEmail()) {
                Email(loginCheckUiEvent.email ?: "", error)
            } else {
                Phone(loginCheckUiEvent.phoneNumber ?: "", error)
            }
        }
    }
}
