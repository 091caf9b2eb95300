package app.value

/**
 * The app's event relay under the name the conversation member rows use.
 */
typealias Relay<T> = relay.Relay<T>
