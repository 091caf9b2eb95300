package sync

/** A new object to synchronize on. */
fun newLock(): Any = Any()
