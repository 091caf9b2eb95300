/*
 * Holds the message carried inside a quote, read by Gson from snake_case keys, and offers two
 * checks that compare its message type against fixed MessageType values.
 */
package com.welleno.android.core.data.model.entity.message

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.ui.inbox.MessageType

data class QuoteMessage(
    @SerializedName("conversation_id") var conversationId: String? = null,
    @SerializedName("id") var id: String? = null,
    @SerializedName("is_mentioned") var isIsMentioned: Boolean = false,
    @SerializedName("text") var text: String? = null,
    @SerializedName("additional_data") var additionalData: JsonElement? = null,
    @SerializedName("message_type") var messageType: MessageType? = null,
    @SerializedName("created_at") var createdAt: String? = null,
    @SerializedName("updated_at") var updatedAt: String? = null,
    @SerializedName("user_id") var userId: String? = null,
    @SerializedName("app_identity_id") var appIdentityId: String? = null
) {
    /**
     * Returns false when messageType is null, because the constant sits on the left of the
     * equality check.
     */
    fun isAttachment(): Boolean =
        MessageType.Attachment == messageType

    /**
     * Uses the same null-tolerant comparison as isAttachment, here against the Pic type.
     */
    fun isPhoto(): Boolean =
        MessageType.Pic == messageType
}
