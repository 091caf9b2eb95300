/*
 * Schedules and cancels background work through WorkManager on behalf of Refreshable components.
 * Every job is enqueued as unique work named by its tag, so enqueuing the same tag again follows
 * WorkManager's rules for existing unique work. Cancelling by tag and cancelling everything go
 * straight to WorkManager.
 */
package app.work

import androidx.work.WorkManager
import com.welleno.android.core.data.managers.Refreshable
import jobs.OneTimeJob
import jobs.PeriodicJob
import jobs.WorkJob
import logging.Logger

interface WorkScheduler : Refreshable {

    fun scheduleWork(job: WorkJob)

    fun clearWork()

    /*
        Default implementations for core workManager operations.
     */

    fun cancelAll() {
        // Cancels all WorkManager work for the app, not only the jobs enqueued through this
        // interface.
        Logger.log("Cancelling all work")
        WorkManager.getInstance(context).cancelAllWork()
    }

    fun cancelByTag(tag: String) {
        Logger.log("Attempting to cancel work - $tag")
        // Matches work by tag, not by unique name. The two coincide here only because work is
        // enqueued with addTag-style tags equal to job.tag.
        WorkManager.getInstance(context).cancelAllWorkByTag(tag)
    }

    /** Enqueues the job's request as unique work under its tag, with the job's policy. */
    fun enqueueJob(job: WorkJob) {
        Logger.log("Enqueuing work - ${job.tag}")
        WorkManager.getInstance(context).enqueueUniqueWork(job.tag, job.existingWorkPolicy, job.workRequest)
    }

    /**
     * Builds a fresh request from the job, rather than using a stored one, and enqueues it under
     * the job's tag. A job that is neither periodic nor one-time is only logged.
     */
    fun scheduleJob(job: WorkJob) {
        Logger.log("Scheduling work - ${job.tag}")
        when (job) {
            is PeriodicJob -> {
                val constraints = job.constraints
                val request = job.buildRequest()
                WorkManager
                    .getInstance(context)
                    .enqueueUniqueWork(job.tag, constraints, request)
            }
            is OneTimeJob -> {
                val constraints = job.constraints
                val request = job.buildRequest()
                WorkManager
                    .getInstance(context)
                    .enqueueUniqueWork(job.tag, constraints, listOf(request))
            }
        }
    }
}
