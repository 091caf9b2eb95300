/*
 * Describes a connection through a status string, a relationship strength number and an optional
 * direct chat id, each mapped by Gson.
 */
package com.welleno.android.core.data.model.remote.group

import com.google.gson.annotations.SerializedName

/**
 * Strength starts at 0.0 and the two strings start as null.
 */
data class ConnectionResource(
    @SerializedName("connection_status")
    var connectionStatus: String? = null,
    @SerializedName("relationship_strength")
    var relationshipStrength: Double = 0.0,
    @SerializedName("direct_chat_id")
    var directChatId: String? = null,
)
