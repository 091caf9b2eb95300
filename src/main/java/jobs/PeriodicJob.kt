package jobs

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest

/**
 * A job that is enqueued again each time it is scheduled; WorkScheduler enqueues its request as
 * unique work under its tag.
 */
interface PeriodicJob : WorkJob {
    val constraints: ExistingWorkPolicy
        get() = existingWorkPolicy

    fun buildRequest(): OneTimeWorkRequest = workRequest
}
