package app.logging

/**
 * The app logger under the name some callers use.
 */
typealias Logger = logging.Logger
