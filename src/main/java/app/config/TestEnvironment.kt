/*
 * Pairs the name "test" with its host; optional flags keep defaults.
 */
package app.config

import config.Environment

object TestEnvironment : Environment("test", "app.test.workplace.example")
