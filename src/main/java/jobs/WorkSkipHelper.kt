package jobs

import androidx.work.Data
import java.util.Collections
import logging.Logger

/**
 * Skips a run whose input is already being worked on by another worker of the same kind (same
 * tag), so one request is not sent twice at once. The input counts as taken from shouldSkip until
 * the run ends: toResult releases it when the request ends, and a worker that does not use
 * toResult calls releaseInput itself.
 */
interface WorkSkipHelper {
    val tag: String

    fun shouldSkip(inputData: Data): Boolean {
        val key = tag to inputData
        if (!running.add(key)) {
            Logger.info("Skipping $tag: the same input is already running")
            current.remove()
            return true
        }
        current.set(key)
        return false
    }

    fun isDuplicate(inputData: Data): Boolean = shouldSkip(inputData)

    fun releaseInput(inputData: Data) {
        running.remove(tag to inputData)
    }

    companion object {
        private val running: MutableSet<Pair<String, Data>> = Collections.synchronizedSet(HashSet())

        // The input taken by the last shouldSkip on this thread; a worker builds its request on the
        // thread that checked it.
        private val current = ThreadLocal<Pair<String, Data>>()

        internal fun takeCurrent(): Pair<String, Data>? = current.get().also { current.remove() }

        internal fun release(key: Pair<String, Data>?) {
            if (key != null) running.remove(key)
        }
    }
}
