/*
 * Gson model keeping only the "affected_entity_type" string from a membership-change polling
 * payload.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName

data class PollingMembershipChange(

    @SerializedName("affected_entity_type")
    var entityType: String? = null
)
