/*
 * Gson wrapper that holds a single Card under the card JSON key.
 */
package com.welleno.android.core.data.model.entity.message

import com.google.gson.annotations.SerializedName

data class CardData(
    @SerializedName("card")
    var card: Card? = null
)
