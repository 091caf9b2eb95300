/*
 * Gson model of a feed search response: the feed events under "results" and the "query" string.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.feed.FeedEventResource

data class FeedSearchResource(
        @SerializedName("results")
        val results: List<FeedEventResource>,

        @SerializedName("query")
        val query: String
)
