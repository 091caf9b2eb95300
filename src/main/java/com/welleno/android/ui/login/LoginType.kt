/*
 * Login kinds, each with a string value; byValue returns the constant whose value equals the
 * string, or null.
 */
package com.welleno.android.ui.login

enum class LoginType(val value: String) {
    Email("email"),
    Phone("phone");

    companion object {
        fun byValue(value: String?): LoginType? {
            return LoginType.values().find { value == it.value }
        }
    }
}
