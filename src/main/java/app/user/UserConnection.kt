package app.user

import com.welleno.android.core.data.model.remote.user.ConnectionResource

/**
 * A user's connection to the current account, stored in the users table's connectionStatus,
 * directChatId and relationshipStrength columns.
 */
data class UserConnection(
    val connectionStatus: String? = null,
    val directChatId: String? = null,
    val relationshipStrength: Double? = null
) {
    /**
     * A "contact_list" status also counts as connected, not just "connected".
     */
    fun isConnected(): Boolean = connectionStatus == "connected" || connectionStatus == "contact_list"

    companion object {
        fun fromResource(resource: ConnectionResource) = UserConnection(
            resource.connectionStatus,
            resource.directChatId,
            resource.relationshipStrength
        )
    }
}
