package rx

/**
 * The app's event relay under the name the comment rows use.
 */
typealias Relay<T> = relay.Relay<T>
