/*
 * Gson model wrapping a polling payload's "entity" object as a LinkedAccountResource; null when
 * the key is absent.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.integration.LinkedAccountResource

data class PollingLinkedAccount(
    @SerializedName("entity")
    var entity: LinkedAccountResource? = null
)
