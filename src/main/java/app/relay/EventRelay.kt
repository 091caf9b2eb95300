package app.relay

/**
 * A relay of screen events under the name the presenters take it by.
 */
typealias EventRelay<T> = com.jakewharton.rxrelay2.PublishRelay<T>
