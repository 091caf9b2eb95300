/*
 * Selects between a direct bottom-sheet launch and posting on the bus.
 */
package app.folder2

sealed class LaunchBehaviour {
    object DirectBehaviour: LaunchBehaviour()
    object BusBehaviour: LaunchBehaviour()
}
