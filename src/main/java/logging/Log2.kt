package logging

/**
 * The app logger under the name some callers use.
 */
typealias Log2 = Logger
