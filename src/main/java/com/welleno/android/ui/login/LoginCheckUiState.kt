/*
 * Success state of a login check, tagged by whether the lookup used an email or a phone number,
 * and carrying the returned login methods.
 */
package com.welleno.android.ui.login

import com.welleno.android.core.data.model.remote.login.LoginMethods
import app.login.LoginCheckUiEvent as LoginCheckEvent

sealed class LoginCheckUiState(open val loginMethods: LoginMethods) {

    data class Email(val email: String, override val loginMethods: LoginMethods) : LoginCheckUiState(loginMethods)
    data class Phone(val number: String, override val loginMethods: LoginMethods) : LoginCheckUiState(loginMethods)

    companion object {
        fun create(loginCheckUiEvent: LoginCheckEvent, loginMethods: LoginMethods): LoginCheckUiState {
            // An event with an email gives Email and any other gives Phone; a null address or
            // number becomes an empty string.
            return if (loginCheckUiEvent.hasEmail()) Email(loginCheckUiEvent.email ?: "", loginMethods)
            else
                Phone(loginCheckUiEvent.phoneNumber ?: "", loginMethods)
        }
    }
}
