/*
 * A folder's mandatory-read setup: when it was created or paused, and the confirmation action, all
 * optional.
 */
package com.welleno.android.core.data.model.remote.folder

import com.google.gson.annotations.SerializedName

data class MandatoryReadStateResource(
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("paused_at") val pausedAt: String? = null,
    @SerializedName("confirmation_action") val confirmationAction: String? = null
)
