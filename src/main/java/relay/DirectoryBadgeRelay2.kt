package relay

/**
 * The app's event relay under the name some callers use.
 */
typealias DirectoryBadgeRelay2<T> = Relay<T>
