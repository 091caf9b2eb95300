/*
 * Ties one attachment to its conversation and, optionally, to the message and user it came from,
 * as read by Gson.
 */
package com.welleno.android.core.data.model.remote.conversation

import com.google.gson.annotations.SerializedName

/**
 * conversationId and attachment have no default, and createdAt stays a raw string that is not
 * parsed here.
 */
data class ConversationMedia(
    @SerializedName("user")
    val user: UserResource? = null,
    @SerializedName("app_identity")
    val appIdentity: String? = null,
    @SerializedName("conversation_id")
    val conversationId: String,
    @SerializedName("message_id")
    val messageId: String?=null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("attachment")
    val attachment: AttachmentResource
)
