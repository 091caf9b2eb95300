/*
 * A sealed load status whose only case is Dismissed.
 */
package app.uistate

sealed class LoadStatus {
    object Dismissed : LoadStatus()
}
