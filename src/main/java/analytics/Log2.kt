package analytics

/**
 * The app logger under the name some callers use.
 */
typealias Log2 = logging.Logger
