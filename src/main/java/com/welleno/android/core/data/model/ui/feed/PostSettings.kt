/*
 * Holds a post's publishing options: comment, notification and pin flags, plus an optional
 * featured period and delivery window. Feature and Schedule convert between Joda DateTime values
 * and the remote schedule types through DateTimeConverter timestamps. Their companion objects
 * rebuild them from remote schedules.
 */
package com.welleno.android.core.data.model.ui.feed

import app.util.roundToMinuteInterval
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.feed.DeliverySchedule
import com.welleno.android.core.data.model.remote.feed.FeatureSchedule
import com.welleno.android.core.data.model.remote.feed.PreviewFeatureSchedule
import com.welleno.android.core.data.model.remote.feed.PreviewSchedule
import org.joda.time.DateTime
import org.joda.time.Days

data class PostSettings(
    var allowComments: Boolean = true,
    var shouldNotify: Boolean = false,
    var pinTop: Boolean = false,
    var feature: Feature? = null,
    var schedule: Schedule? = null
) {
    /**
     * The featured length is kept in whole days and becomes an absolute window only when
     * toFeatureSchedule is called.
     */
    class Feature(val days: Int) {
        // Featuring starts five minutes from now, rounded to a five-minute step
        fun toFeatureSchedule(): PreviewFeatureSchedule {
            val now = DateTime.now().plusMinutes(5)
            val rounded = now.roundToMinuteInterval(5)
            // The end is the rounded start plus the given days, so days = 3 gives a window exactly
            // three days long.
            val to = rounded.plus(Days.days(days))

            return PreviewFeatureSchedule(
                DateTimeConverter.dateToTimestamp(rounded),
                DateTimeConverter.dateToTimestamp(to)
            )
        }

        companion object {
            fun from(featureSchedule: FeatureSchedule?): Feature? {
                if (featureSchedule == null) return null

                val fromDateTime = DateTimeConverter.fromTimestamp(featureSchedule.from)
                val toDateTime = DateTimeConverter.fromTimestamp(featureSchedule.to)

                // A null end drops the feature.
                if (toDateTime == null) return null
                // Only a feature whose end is still ahead is kept; daysBetween counts whole days,
                // so a 3.5-day window comes back as Feature(3).
                if (toDateTime.isAfterNow) {
                    val days = Days.daysBetween(fromDateTime, toDateTime).days
                    return Feature(days)
                }
                return null
            }
        }
    }

    /**
     * Either bound may be null, since scheduleInHalfHour leaves the end open.
     */
    class Schedule(
        val from: DateTime?,
        val to: DateTime?
    ) {
        fun toDeliverySchedule(): DeliverySchedule {
            return DeliverySchedule(
                DateTimeConverter.dateToTimestamp(from),
                DateTimeConverter.dateToTimestamp(to)
            )
        }

        /**
         * Uses the same two timestamps as toDeliverySchedule, wrapped in the preview type instead.
         */
        fun toPreviewSchedule(): PreviewSchedule {
            return PreviewSchedule(
                DateTimeConverter.dateToTimestamp(from),
                DateTimeConverter.dateToTimestamp(to)
            )
        }

        companion object {
            fun fromDeliverySchedule(deliverySchedule: DeliverySchedule): Schedule {
                return Schedule(
                    DateTimeConverter.fromTimestamp(deliverySchedule.sendAt),
                    DateTimeConverter.fromTimestamp(deliverySchedule.archiveAt)
                )
            }

            fun scheduleInHalfHour(dateTime: DateTime): Schedule {
                // Given 10:02 this gives 10:32 before it is rounded to a five-minute step, and the
                // end stays open.
                val sendAfterDateTime = dateTime.plusMinutes(30)
                val rounded = sendAfterDateTime.roundToMinuteInterval(5)
                return Schedule(rounded, null)
            }
        }
    }
}
