/*
 * Gson reads a polling_id string from JSON; the field is nullable.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName

data class StartPollingResource(
    @SerializedName("polling_id")
    val pollingId: String?
)
