/*
 * Maintenance window bounds, kept as raw nullable strings under the JSON keys from and to.
 */
package com.welleno.android.core.data.model.remote.account

import com.google.gson.annotations.SerializedName

data class ScheduledMaintenanceResource(
    @SerializedName("from")
    val from: String? = null,
    @SerializedName("to")
    val to: String? = null,
)
