package app.pool

/**
 * A registration status (first) together with the identifier it was requested for (second).
 */
open class StatusIdentifierPair<F, S>(val first: F, val second: S)
