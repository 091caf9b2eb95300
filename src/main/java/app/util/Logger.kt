package app.util

/**
 * The app logger under the name this package uses.
 */
typealias Logger = logging.Logger
