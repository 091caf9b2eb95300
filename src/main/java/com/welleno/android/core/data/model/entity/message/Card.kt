/*
 * Gson model of a card: its sections and a ribbon colour string.
 */
package com.welleno.android.core.data.model.entity.message

import com.google.gson.annotations.SerializedName

/**
 * When built in Kotlin, sections starts as an empty list rather than null.
 */
data class Card(
    @SerializedName("sections")
    var sections: List<Section>? = emptyList(),
    @SerializedName("ribbon_color")
    var ribbonColor: String? = null
)
