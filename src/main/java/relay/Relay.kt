package relay

/**
 * The app's event relay: RxRelay's publish relay under the name the app imports it by, so the
 * relays made here and those passed in from elsewhere are one type.
 */
typealias Relay<T> = com.jakewharton.rxrelay2.PublishRelay<T>
