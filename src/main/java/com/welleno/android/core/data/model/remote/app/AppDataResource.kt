package com.welleno.android.core.data.model.remote.app

import com.google.gson.annotations.SerializedName

/**
 * An app (integration identity) as search results and polling events carry it.
 */
data class AppDataResource(
    @SerializedName("id") val id: String? = null
)
