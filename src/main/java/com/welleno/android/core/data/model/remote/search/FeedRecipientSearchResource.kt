/*
 * Gson model of a recipient search response, mapping the "results" array to result, which may stay
 * null.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

data class FeedRecipientSearchResource(
    @SerializedName("results")
    var result: List<FeedRecipientSearchItem>? = null
)
