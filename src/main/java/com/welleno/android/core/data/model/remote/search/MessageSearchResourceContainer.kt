/*
 * Holds one page of message hits read from "results", plus the "hasMore" flag.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

data class MessageSearchResourceContainer (

    @SerializedName("results")
    val messages: List<MessageSearchResource>? = emptyList(),
    @SerializedName("hasMore")
    val hasMore: Boolean? = null
)
