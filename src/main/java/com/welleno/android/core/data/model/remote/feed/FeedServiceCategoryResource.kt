/*
 * Gson model of one service category toggle: a "category_id" and a nullable "enabled" flag that
 * defaults to false.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class FeedServiceCategoryResource(
    @SerializedName("category_id") val category: String? = null,
    @SerializedName("enabled") val enabled: Boolean? = false
)
