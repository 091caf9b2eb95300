/*
 * Feed card payload keeping card and body as unparsed Gson trees, plus separate creator card and
 * live data fields.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class CardKitResource(
    val card: JsonElement?,
    val body: JsonElement?,
    @SerializedName("creator_card") val creatorCard: JsonObject?,
    @SerializedName("live_data") val liveData: LiveDataResource?,
)
