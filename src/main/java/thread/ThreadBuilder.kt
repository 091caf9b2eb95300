package thread

/** Creates a thread with the given options and starts it unless [start] is false. */
fun createThread(
    start: Boolean = true,
    daemon: Boolean = false,
    loader: ClassLoader? = null,
    name: String? = null,
    priority: Int = -1,
    block: () -> Unit
): Thread {
    val thread = object : Thread() {
        override fun run() {
            block()
        }
    }
    if (daemon) thread.isDaemon = true
    // Only positive values are applied, so the default -1 keeps the inherited priority.
    if (priority > 0) thread.priority = priority
    if (name != null) thread.name = name
    if (loader != null) thread.contextClassLoader = loader
    // Daemon status must be set before start, which the order here keeps.
    if (start) thread.start()
    return thread
}
