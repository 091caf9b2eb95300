/*
 * Sealed download types, each reported under key type with value android or blink.
 */
package analytics.events

import analytics2.EventProperty

sealed class DownloadType(override val value: String,
                          override val key: String = "type") : EventProperty {

  object AndroidType : DownloadType("android")

  object BlinkType : DownloadType("blink")

}
