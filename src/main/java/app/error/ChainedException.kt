/*
 * Defines a Throwable that is always built with both a message and a non-null cause.
 */
package app.error

class ChainedException(message: String, cause: Throwable) : Throwable(message, cause)
