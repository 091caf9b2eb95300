/*
 * Contract for download trackers: start begins listening for download ids, refreshDownload checks
 * one id, and the default logStatus logs every status change and reports failures to Crashlytics
 * as a recorded exception plus a message.
 */
package app.download2

import analytics.events.DownloadStatus as DownloadFileStatus
import analytics.events.DownloadType
import app.error2.DownloadErrorException
import app.util.logMessage
import app.util.recordException
import com.google.firebase.crashlytics.FirebaseCrashlytics

interface DownloadController {

    fun start()

    fun refreshDownload(downloadId: Long, delay: Boolean)

    fun logStatus(type: DownloadType, status: DownloadFileStatus) {
        logMessage("Download: Type: ${type.value}, Status: ${status.value}")
        if (status is DownloadFileStatus.FailedStatus) {
            DownloadErrorException().recordException()
            FirebaseCrashlytics.getInstance().log("Download - Error: ${status.message}")
        }
    }
}
