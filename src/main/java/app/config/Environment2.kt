package app.config

/**
 * The environment type under the name the debug menu uses.
 */
typealias Environment2 = config.Environment
