// Stand-in for WorkManager's CoroutineWorker: a worker whose work is a suspend function, run to its end on the worker's thread.
package androidx.work

import android.content.Context
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

abstract class CoroutineWorker(appContext: Context, params: WorkerParameters) :
    ListenableWorker(appContext, params) {

    abstract suspend fun doWork(): Result

    /**
     * Waits on the latch; unlike WorkManager's, no dispatcher is used and stopping doesn't cancel
     * doWork.
     */
    final override fun startWork(): Result {
        val done = CountDownLatch(1)
        var outcome: kotlin.Result<Result>? = null
        val block: suspend () -> Result = { doWork() }
        block.startCoroutine(object : Continuation<Result> {
            override val context: CoroutineContext = EmptyCoroutineContext

            override fun resumeWith(result: kotlin.Result<Result>) {
                outcome = result
                done.countDown()
            }
        })
        done.await()
        return outcome!!.getOrThrow()
    }
}
