/*
 * Gson model of the latest message in a conversation as it arrives from the server. It carries the
 * ids that link the message to its conversation and sender, plus its text, timestamps, several
 * flags and an optional nested highlight.
 */
package com.welleno.android.core.data.model.remote.conversation

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.ui.inbox.MessageType

import org.json.JSONObject

/**
 * This is a plain class, not a data class, so instances compare by reference. Every field is
 * mutable and nullable. The three boolean flags default to false and all other fields default to
 * null.
 */
class LatestMessageResource(

    @SerializedName("conversation_id")
    var conversationId: String? = null,

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("is_mentioned")
    var isIsMentioned: Boolean? = false,

    @SerializedName("text")
    var text: String? = null,

    @SerializedName("additional_data")
    var additionalData: JSONObject? = null,

    @SerializedName("quick_replies")
    var quickReplies: Any? = null,

    @SerializedName("message_type")
    var messageType: MessageType? = null,

    @SerializedName("created_at")
    var createdAt: String? = null,

    @SerializedName("updated_at")
    var updatedAt: String? = null,

    @SerializedName("user_id")
    var userId: String? = null,

    @SerializedName("app_identity_id")
    var appIdentityId: String? = null,

    @SerializedName("in_unread_count")
    var isInUnreadCount: Boolean? = false,

    @SerializedName("highlight")
    var highlight: HighlightResource? = null,

    @SerializedName("is_edited")
    var isIsEdited: Boolean? = false
)
