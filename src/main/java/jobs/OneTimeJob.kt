package jobs

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest

/**
 * A job scheduled once under its tag.
 */
interface OneTimeJob : WorkJob {
    val constraints: ExistingWorkPolicy
        get() = existingWorkPolicy

    fun buildRequest(): OneTimeWorkRequest = workRequest
}
