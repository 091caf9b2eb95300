/*
 * Groups a conversation's shared files into media and documents, both lists of the same
 * ConversationMedia type.
 */
package com.welleno.android.core.data.model.remote.conversation

import com.google.gson.annotations.SerializedName

data class ConversationContentResource(
    @SerializedName("media")
    val media: List<ConversationMedia>,
    @SerializedName("documents")
    val documents: List<ConversationMedia>
)
