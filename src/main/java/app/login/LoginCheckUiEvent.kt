/*
 * Holds the identifier entered for a login check, as either an email or a phone number.
 */
package app.login

import app.util.isEmail

data class LoginCheckUiEvent(
    val email: String? = null,
    val phoneNumber: String? = null,
    val suppressEmail: Boolean? = null){

    companion object {
        /**
         * Trims the input and stores it as an email when isEmail accepts it, otherwise as a phone
         * number. suppressEmail stays null here.
         */
        fun fromIdentifier(identifier: String): LoginCheckUiEvent {
            val idTrimmed = identifier.trim()
            return if (idTrimmed.isEmail())
                LoginCheckUiEvent(email = idTrimmed)
            else
                LoginCheckUiEvent(phoneNumber = idTrimmed)
        }

        /**
         * Always stores the input as an email and sets suppressEmail to true.
         */
        fun fromEmail(email: String) = LoginCheckUiEvent(email = email.trim(), suppressEmail = true)
    }

    /**
     * Falls back to phoneNumber whenever email does not pass isEmail.
     */
    fun getContactValue() = if (email.isEmail()) email else phoneNumber

    fun hasEmail() = email != null
}
