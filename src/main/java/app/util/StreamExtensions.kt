package app.util

/**
 * Returns a handler that logs errors caught in a stream.
 */
fun errorLogger(): (Throwable) -> Unit = ::logThrowable

/**
 * Logs a throwable caught in a stream.
 */
private fun logThrowable(throwable: Throwable) {
  // Logs and returns, so the error is not rethrown from the handler.
  Logger.log.error(throwable, "Error caught in Stream")
}
