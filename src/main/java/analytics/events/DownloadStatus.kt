/*
 * Defines the closed set of download statuses, each an event property whose value names the status
 * and whose key defaults to status. Four of the statuses are singletons. The failed case is a
 * class with optional diagnostics, and its nested property classes wrap those fields so
 * DownloadFileEvent can report each one under its own key.
 */
package analytics.events

import analytics2.EventProperty

sealed class DownloadStatus(override val value: String,
                            override val key: String = "status") : EventProperty {

  private val statusKey: String = "status"

  object StartedStatus : DownloadStatus("started")

  /**
   * Every field defaults to null, so FailedStatus() reports only status = failed.
   */
  class FailedStatus(val downloadStatus: Int? = null, val percent: Int? = null,
                     val reason: Int? = null, val message: String? = null) : DownloadStatus("failed") {

    class DownloadStatusProperty(override val value: Int?,
                                 propName: String = "download_status") : EventProperty {
      override val key: String = propName
    }

    class PercentProperty(override val value: Int?,
                          propName: String = "percent_key") : EventProperty {
      override val key: String = propName
    }

    class ReasonProperty(override val value: Int?,
                         propName: String = "reason_key") : EventProperty {
      override val key: String = propName
    }

    class MessageProperty(override val value: String?,
                          propName: String = "message") : EventProperty {
      override val key: String = propName
    }

  }

  object CompleteStatus : DownloadStatus("complete")

  object NotFoundStatus : DownloadStatus("not_found")

  object FallbackRetryStatus : DownloadStatus("fallback_retry")

}
