/*
 * Builds the QR_CODE_SCANNED event. Its QrCodeProperty is kept even for a null code, because a
 * constructed wrapper is never null and listOfNotNull cannot drop it.
 */
package analytics.events

import analytics.AnalyticsEvent
import analytics2.EventProperty
import analytics2.QrCodeProperty

class QrCodeScannedEvent(qrCode: String?) : AnalyticsEvent {
  override val name: String = "QR_CODE_SCANNED"
  override val properties: List<EventProperty> = listOfNotNull(
    QrCodeProperty(qrCode)
  )

  companion object
}
