/*
 * Wraps a list of invites, each with an optional email, mobile number, organisation id and manager
 * id; the list starts empty rather than null.
 */
package com.welleno.android.core.data.model.remote.user

import com.google.gson.annotations.SerializedName

data class UserInvitesResource(
        @SerializedName("user_invites") var userInvites: List<UserInvite>? = emptyList()
) {
    data class UserInvite(
            @SerializedName("email") var email: String? = null,
            @SerializedName("phone_mobile") var phoneMobile: String? = null,
            @SerializedName("organisation_id") var organisationId: String? = null,
            @SerializedName("manager_id") var managerId: String? = null
    )
}
