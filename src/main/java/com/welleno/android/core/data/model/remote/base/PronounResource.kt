package com.welleno.android.core.data.model.remote.base

import com.google.gson.annotations.SerializedName

/**
 * A pronoun option, such as "she/her".
 */
data class PronounResource(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String? = null
)
