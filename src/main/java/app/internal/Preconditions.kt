package app.internal

/** Fails with an [IllegalStateException] carrying [message]; the check that called it did not hold. */
fun preconditionFailed(message: String): Nothing = throw IllegalStateException(message)
