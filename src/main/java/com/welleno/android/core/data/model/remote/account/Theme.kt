/*
 * Bundles nullable colors and images sections, and Gson leaves either null if it is absent.
 */
package com.welleno.android.core.data.model.remote.account

import com.google.gson.annotations.SerializedName

data class Theme(
    @SerializedName("colors")
    var colors: Colors? = null,
    @SerializedName("images")
    var images: Images? = null
)
