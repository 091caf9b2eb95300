package jobs

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest

/**
 * A unit of background work: the request to enqueue, the unique name (tag) it runs under and what
 * happens to earlier work under that name.
 */
interface WorkJob {
    val tag: String
    val existingWorkPolicy: ExistingWorkPolicy
    val workRequest: OneTimeWorkRequest
}
