/*
 * Events posted on the app's event bus when a download job ends, each carrying the job id; Failed
 * and Completed also carry the file's content URI.
 */
package com.welleno.android.core.data.work.jobs.download

import android.net.Uri

sealed class DownloadEvent(val jobId: Long) {
    class Idle protected constructor() : DownloadEvent(0)
    class Failed(
        jobId: Long,
        val error: Throwable,
        val uri: Uri,
    ) : DownloadEvent(jobId)

    class Completed(
        jobId: Long,
        val uri: Uri,
        val mimeType: String?,
    ) : DownloadEvent(jobId)
}
