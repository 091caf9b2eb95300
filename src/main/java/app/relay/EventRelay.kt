package app.relay

/**
 * A relay of screen events under the name the presenters take it by.
 */
typealias EventRelay<T> = D5.c_2<T>
