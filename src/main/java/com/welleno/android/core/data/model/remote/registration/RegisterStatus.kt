package com.welleno.android.core.data.model.remote.registration

import app.util.isEmail
import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.account.AccountResource

/**
 * Wraps the account of the user together with its status.
 *
 * @param account the account attributes of the user
 * @param status  the status of the account, such as `SETUP_PROFILE`, `CONFIRMED` or `IMPORTED`.
 */
data class RegisterStatus(
	@SerializedName("account")
	var account: AccountResource? = null,
	@SerializedName("status")
	var status: String? = null
) {
	/**
	 * Returns true if the status is `CONFIRMED`.
	 *
	 * @return true or false
	 */
	val isConfirmed: Boolean get() = "CONFIRMED" == status

	/**
	 * Returns true if the status is `IMPORTED`.
	 *
	 * @return true or false
	 */
	val isImported: Boolean get() = "IMPORTED" == status

	/**
	 * Returns true if the status is `SETUP_PROFILE`.
	 *
	 * @return true or false
	 */
	val isSetupProfile: Boolean get() = "SETUP_PROFILE" == status

	/**
	 * Returns the identifier of the current user
	 *
	 * @return the user's email if it is an email address, else the user's mobile phone number
	 */
	fun identifier(): String? {
		// If the account, its current user or that user's value is missing, user is null and this
		// method returns null.
		val user = account?.currentUser?.valueOrNull()
		// The phone number is returned whenever the email does not pass isEmail.
		return if (isEmail(user?.email)) user?.email else user?.phoneMobile
	}
}
