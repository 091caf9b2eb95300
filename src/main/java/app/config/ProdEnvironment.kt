/*
 * The only environment shown with isProduction set; it also allows demo.
 */
package app.config

import config.Environment

object ProdEnvironment : Environment("production", "app.workplace.example", canUseDemo = true, isProduction = true)
