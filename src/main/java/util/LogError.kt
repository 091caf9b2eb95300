package util

import logging.Logger

/** An onError handler that only logs, for work whose failure nobody waits on. */
fun logError(message: String = "Error"): (Throwable) -> Unit = { Logger.error(it, message) }
