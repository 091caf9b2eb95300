package com.welleno.android.core.data.model.remote.registration

import app.util.isEmail
import app.util.isNotEmail
import com.google.gson.annotations.SerializedName

/**
 * Represents user registration information.
 *
 * @param email          the user's email address
 * @param phoneMobile    the user's phone number
 */
data class RegisterResource(
	var email: String? = null,
	@SerializedName("phone_mobile")
	var phoneMobile: String? = null
) {
	companion object {
		/**
		 * The identifier is stored in email when isEmail accepts it and in phoneMobile when
		 * isNotEmail does; a field that is not chosen stays null.
		 */
		fun fromIdentifier(identifier: String) =
			RegisterResource(
				email = identifier.takeIf(::isEmail),
				phoneMobile = identifier.takeIf { it.isNotEmail() },
			)
	}
}
