/*
 * Gson model that serializes a list of IDs as app_identity_ids, empty by default.
 */
package com.welleno.android.core.data.model.remote.app

import com.google.gson.annotations.SerializedName

data class BulkGetAppResource(

    @SerializedName("app_identity_ids")
    var appIds: List<String>? = listOf()
)
