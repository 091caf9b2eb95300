/*
 * Describes a connection to another user by status, direct chat id, label and relationship
 * strength; strength defaults to 0.0, the other fields to null.
 */
package com.welleno.android.core.data.model.remote.user

import com.google.gson.annotations.SerializedName

data class ConnectionResource(
    @SerializedName("connection_status") val connectionStatus: String? = null,
    @SerializedName("direct_chat_id") val directChatId: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("relationship_strength") val relationshipStrength: Double? = 0.0
)
