package app.util

/**
 * Returns 1 if this is true, otherwise 0 (also for null).
 */
fun Boolean?.toInt(): Int = if (this == true) 1 else 0
