/*
 * Wraps one page of conversation search results, mapping the JSON results array to conversations,
 * with hasMore telling whether another page exists.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.conversation.ConversationItemResource

data class ConversationResourceContainer(
    @SerializedName("results") val conversations: List<ConversationItemResource>? = emptyList(),
    @SerializedName("hasMore") val hasMore: Boolean? = null
)
