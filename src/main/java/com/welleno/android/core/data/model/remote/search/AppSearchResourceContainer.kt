/*
 * Wraps one page of app search results from JSON, with hasMore telling whether further results
 * follow.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.app.AppDataResource

data class AppSearchResourceContainer(
    @SerializedName("results") val apps: List<AppDataResource>? = emptyList(),
    @SerializedName("hasMore") val hasMore: Boolean? = null
)
