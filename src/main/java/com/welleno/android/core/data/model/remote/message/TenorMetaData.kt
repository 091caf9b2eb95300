/*
 * Holds an optional id from the JSON key id, nested in PhotoAdditionalData.
 */
package com.welleno.android.core.data.model.remote.message

import com.google.gson.annotations.SerializedName

data class TenorMetaData (
    @SerializedName("id")
    var id: String? = null
)
