/*
 * Holds the conversation item resource that Gson maps from the "entity" key, and is null if that
 * key is absent.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.conversation.ConversationItemResource

data class PollingConversation(
  @SerializedName("entity")
  var entity: ConversationItemResource? = null
)
