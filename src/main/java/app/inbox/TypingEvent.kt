package app.inbox

/**
 * Asks every bound conversation row to restore its normal avatar and background.
 */
object TypingEvent
