package app.events

/**
 * The app's event relay under the name the card menus use.
 */
typealias ClickRelay<T> = relay.Relay<T>
