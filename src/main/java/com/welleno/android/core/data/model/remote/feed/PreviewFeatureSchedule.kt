/*
 * Gson model holding an optional from/to pair as raw, unparsed strings.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class PreviewFeatureSchedule(
    @SerializedName("from")
    var from: String? = null,
    @SerializedName("to")
    var to: String? = null
)
