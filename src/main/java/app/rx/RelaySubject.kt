package app.rx

/**
 * The app's event relay under the name some callers use.
 */
typealias RelaySubject<T> = relay.Relay<T>
