package com.welleno.android.core.data.model.remote.registration

import com.google.gson.annotations.SerializedName

/**
 * Wrapper used for API server responses containing user id and account status.
 *
 * @param userId        the id of the user
 * @param accountStatus the status of the account
 */
data class RegisterResponse(
	@SerializedName("id")
	var userId: String? = null,
	@SerializedName("account_status")
	var accountStatus: String? = null,
)
