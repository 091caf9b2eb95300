/*
 * Gson model of an address: formatted text plus an optional nested coordinate pair.
 */
package com.welleno.android.core.data.model.entity.message

import com.google.gson.annotations.SerializedName

data class AddressData(
    @SerializedName("geometry")
    val geometry: Geometry? = null,
    @SerializedName("formatted_address")
    val formattedAddress: String? = null
) {

    /**
     * Either coordinate stays null when its key is missing from the JSON.
     */
    data class Geometry(
        @SerializedName("lat")
        val lat: Double? = null,
        @SerializedName("lng")
        val lng: Double? = null
    )
}
