/*
 * Gson maps retention periods in minutes for direct chats, open chats and feed comments; any
 * missing key stays null, not zero.
 */
package com.welleno.android.core.data.model.remote.registration

import com.google.gson.annotations.SerializedName

data class MessageRetentionResource(
    @SerializedName("direct_chat_retention_minutes")
    var directChatRetentionMinutes: Int? = null,

    @SerializedName("open_chat_retention_minutes")
    var openChatRetentionMinutes: Int? = null,

    @SerializedName("feed_comments_retention_minutes")
    var feedCommentsRetentionMinutes: Int? = null
)
