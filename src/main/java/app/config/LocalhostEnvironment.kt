package app.config

import config.Environment

/**
 * A backend on the developer's machine. Its host is also the domain that ConfigManager.isOwnUrl
 * trusts outside production, so it must be a registrable domain of its own.
 */
object LocalhostEnvironment : Environment("localhost", "workplace.localhost")
