/*
 * Gson-mapped holder pairing a recipient list with a query string; both default to null.
 */
package com.welleno.android.core.data.model.remote.user.model

import com.google.gson.annotations.SerializedName

data class RecipientDataResource(
    @SerializedName("recipients") var recipients: List<RecipientItem>? = null,
    @SerializedName("query") var query: String? = null
)
