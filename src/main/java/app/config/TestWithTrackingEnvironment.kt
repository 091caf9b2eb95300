package app.config

import config.Environment

/**
 * The test backend with analytics turned on.
 */
object TestWithTrackingEnvironment : Environment("test-tracking", "app.test.workplace.example", canUseDemo = true)
