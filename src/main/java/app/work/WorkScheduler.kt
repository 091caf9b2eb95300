package app.work

import androidx.work.G_2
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
        Logger.log("Cancelling all work")
        G_2.h(context).a()
    }

    fun cancelByTag(tag: String) {
        Logger.log("Attempting to cancel work - $tag")
        G_2.h(context).b(tag)
    }

    /** Enqueues the job's request as unique work under its tag, with the job's policy. */
    fun enqueueJob(job: WorkJob) {
        Logger.log("Enqueuing work - ${job.tag}")
        G_2.h(context).f(job.tag, job.existingWorkPolicy, job.workRequest)
    }

    /**
     * Only PeriodicJob and OneTimeJob are matched. Any other WorkJob is logged but never
     * scheduled.
     */
    fun scheduleJob(job: WorkJob) {
        Logger.log("Scheduling work - ${job.tag}")
        when (job) {
            is PeriodicJob -> {
                // Each branch reads constraints and builds the request before scheduling under the
                // job's tag.
                val constraints = job.constraints
                val request = job.buildRequest()
                G_2
                    .h(context)
                    .f(job.tag, constraints, request)
            }
            is OneTimeJob -> {
                val constraints = job.constraints
                val request = job.buildRequest()
                G_2
                    .h(context)
                    .e(job.tag, constraints, listOf(request))
            }
        }
    }
}
