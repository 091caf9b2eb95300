/*
 * Pairs the name "orange" with its host; optional flags keep defaults.
 */
package app.config

import config.Environment

object OrangeEnvironment : Environment("orange", "app.orange.workplace.example")
