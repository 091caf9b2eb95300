/*
 * Gson model for a list of messages, plus nullable flags saying whether more messages exist
 * overall, before the list or after it.
 */
package com.welleno.android.core.data.model.remote.message

import com.google.gson.annotations.SerializedName

data class NestedMessageDataResource(
    @SerializedName("messages") var messages: List<MessageDataResource>? = null,
    @SerializedName("has_more") var hasMore: Boolean? = false,
    @SerializedName("has_more_before") var hasMoreBefore: Boolean? = false,
    @SerializedName("has_more_after") var hasMoreAfter: Boolean? = false
)
