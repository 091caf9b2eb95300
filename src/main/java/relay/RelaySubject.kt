package relay

/**
 * The app's event relay under the name some callers use.
 */
typealias RelaySubject<T> = Relay<T>
