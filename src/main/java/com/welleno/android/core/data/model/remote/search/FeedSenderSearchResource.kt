package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

/**
 * A page of feed senders; each result is read through FeedSenderDeserializer.
 */
data class FeedSenderSearchResource(
    @SerializedName("results")
    val result: List<FeedSenderResource> = emptyList()
)
