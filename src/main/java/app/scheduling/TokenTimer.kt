/*
 * Schedules one delayed runnable per StartStopToken, and the runnable passes that token to the
 * launcher after timeoutMillis (90 minutes by default). start records the runnable under the lock
 * before scheduling it. cancel removes the runnable under the lock, then cancels it with the
 * scheduler outside the lock.
 */
package app.scheduling

import androidx.work.RunnableScheduler
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import java.util.concurrent.TimeUnit

class TokenTimer @JvmOverloads constructor(
    private val scheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(90),
) {
    private val lock = Any()
    private val runnables = linkedMapOf<StartStopToken, Runnable>()

    fun cancel(token: StartStopToken) {
        val runnable = synchronized(lock) { runnables.remove(token) }
        runnable?.let(scheduler::cancel)
    }

    fun start(token: StartStopToken) {
        val runnable = Runnable { launchToken(token) }

        synchronized(lock) {
            // Starting the same token again replaces its entry, so a later cancel only reaches the
            // newest runnable.
            runnables[token] = runnable
        }

        scheduler.scheduleWithDelay(timeoutMillis, runnable)
    }

    private fun launchToken(token: StartStopToken) {
        launcher.d(token, 3)
    }
}
