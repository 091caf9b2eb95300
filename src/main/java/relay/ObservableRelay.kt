package relay

/**
 * The app's event relay under the name some callers use.
 */
typealias ObservableRelay<T> = Relay<T>
