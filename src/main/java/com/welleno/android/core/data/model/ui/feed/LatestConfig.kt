/*
 * Gson-mapped config whose optional "exclude" filter list is null when absent.
 */
package com.welleno.android.core.data.model.ui.feed

import com.google.gson.annotations.SerializedName

data class LatestConfig(
    @SerializedName("exclude")
    val exclude: List<FeedConfigFilter>? = null
)
