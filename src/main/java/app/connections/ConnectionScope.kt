/*
 * Closed set of connection scopes, each carrying a fixed string key that identifies it.
 */
package app.connections

sealed class ConnectionScope(val key: String) {
    object FavouriteConnections : ConnectionScope(key = "favourite_connections")
    object AllConnections : ConnectionScope(key = "all_connections")
    object Directory : ConnectionScope(key = "directory")
}
