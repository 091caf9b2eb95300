/*
 * Carries a batch of conversation items together with a polling id, both read from JSON by Gson.
 */
package com.welleno.android.core.data.model.remote.conversation

import com.google.gson.annotations.SerializedName

data class ConversationDataResource(
    @SerializedName("polling_id")
    var pollingId: String? = "",
    @SerializedName("conversations")
    var conversationItemResources: List<ConversationItemResource>?=null
)
