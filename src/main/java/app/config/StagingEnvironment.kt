/*
 * Pairs the name "staging" with its host; optional flags keep defaults.
 */
package app.config

import config.Environment

object StagingEnvironment : Environment("staging", "app.staging.workplace.example")
