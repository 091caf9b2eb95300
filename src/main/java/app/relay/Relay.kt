package app.relay

/**
 * The app's event relay under the name some callers use.
 */
typealias Relay<T> = relay.Relay<T>
