/*
 * Gson model of the latest feed config, with an optional "exclude" filter list. @JvmOverloads
 * gives Java callers a no-argument constructor.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class LatestConfigResource @JvmOverloads constructor(
    @SerializedName("exclude")
    val exclude: List<FeedConfigFilterResource>? = null
)
