/*
 * Gson model of one nullable enabled flag, defaulting to false.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class EnableResource(
    @SerializedName("enabled") var enabled: Boolean? = false,
)
