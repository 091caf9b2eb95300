package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

/**
 * A photo or video shared in a conversation, as a search returns it.
 */
data class MediaDataResource(
    @SerializedName("id") val id: String,
    @SerializedName("file_name") val fileName: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("extension") val extension: String? = null,
    @SerializedName("mime_type") val mimeType: String? = null,
    @SerializedName("message_id") val messageId: String? = null,
    @SerializedName("conversation_id") val conversationId: String? = null,
    @SerializedName("user") val user: UserSearchResource? = null,
    @SerializedName("width") val width: Int? = null,
    @SerializedName("height") val height: Int? = null
)
