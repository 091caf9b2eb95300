/*
 * Builds the DOWNLOAD_FILE event from a download type and a download status, both of which are
 * already event properties and go into the list unchanged.
 */
package analytics.events

import analytics.AnalyticsEvent
import analytics2.EventProperty

class DownloadFileEvent(type: DownloadType, status: DownloadStatus) : AnalyticsEvent {
  override val name: String = "DOWNLOAD_FILE"
  override val properties: List<EventProperty> = mutableListOf<EventProperty>(
      type,
      status).apply {
    // Only a failed status adds details, and each null field is skipped, so FailedStatus(reason =
    // 3) yields the keys type, status and reason_key.
    if (status is DownloadStatus.FailedStatus) {
      status.downloadStatus?.toInt()?.let { add(DownloadStatus.FailedStatus.DownloadStatusProperty(it)) }
      status.percent?.toInt()?.let { add(DownloadStatus.FailedStatus.PercentProperty(it)) }
      status.reason?.toInt()?.let { add(DownloadStatus.FailedStatus.ReasonProperty(it)) }
      status.message?.let { add(DownloadStatus.FailedStatus.MessageProperty(it)) }
    }
  }
}
