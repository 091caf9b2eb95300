/*
 * Gson fills this from JSON holding a page of conversation items and a has_more flag; either may
 * be null.
 */
package com.welleno.android.core.data.model.remote.startup

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.conversation.ConversationItemResource

data class StartupConversationsResource(
    @SerializedName("conversations") val conversations: List<ConversationItemResource>?,
    @SerializedName("has_more") val hasMore: Boolean?
)
