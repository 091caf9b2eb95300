/*
 * Pairs the name "development" with its host; optional flags keep defaults.
 */
package app.config

import config.Environment

object DevelopmentEnvironment : Environment("development", "app.dev.workplace.example")
