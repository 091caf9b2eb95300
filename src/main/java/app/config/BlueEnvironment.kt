/*
 * Pairs the name "blue" with its host; optional flags keep defaults.
 */
package app.config

import config.Environment

object BlueEnvironment : Environment("blue", "app.blue.workplace.example")
