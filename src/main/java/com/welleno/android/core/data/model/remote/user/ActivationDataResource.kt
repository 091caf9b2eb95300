/*
 * Holds a user's activation details, read from the snake_case JSON keys named below; every field
 * is nullable and defaults to null.
 */
package com.welleno.android.core.data.model.remote.user

import com.google.gson.annotations.SerializedName

data class ActivationDataResource(
    @SerializedName("last_invited_at") val lastInvitedAt: String? = null,
    @SerializedName("import_code") val importCode: String? = null,
    @SerializedName("invite_url") val inviteUrl: String? = null,
    @SerializedName("can_set_mobile") val canSetMobile: Boolean? = null
)
