/*
 * Holds a group's connection status, relationship strength and direct chat id, copied from a
 * remote ConnectionResource by fromResource.
 */
package app.group

import com.welleno.android.core.data.model.remote.group.ConnectionResource

/**
 * A representation of the connection of this group.
 */
data class Connection(
    val connectionStatus: String? = null,
    val relationshipStrength: Double? = 0.0,
    val directChatId: String? = null
) {
    companion object {
        /**
         * Passes every field explicitly, so the constructor defaults apply only when Connection is
         * built without these arguments.
         */
        fun fromResource(connectionResource: ConnectionResource): Connection {
            return Connection(
                connectionStatus = connectionResource.connectionStatus,
                relationshipStrength = connectionResource.relationshipStrength,
                directChatId = connectionResource.directChatId
            )
        }
    }
}
