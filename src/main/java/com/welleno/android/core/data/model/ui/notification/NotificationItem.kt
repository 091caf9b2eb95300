/*
 * Defines the entries of the notifications list: real notifications, a load-more row and an
 * empty-state row. Each entry supplies a stable identity through diffId and a content fingerprint
 * through diffHash, which the DiffItem contract uses to compare lists. Notifications are built
 * from NotificationEvent values by the companion factories, which copy fields and convert the read
 * and position timestamps to DateTime.
 */
package com.welleno.android.core.data.model.ui.notification

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.ui.base.DiffItem
import notifications2.LightweightCreator
import notifications2.NotificationEvent
import org.joda.time.DateTime

/**
 * Adapter items that are displayed in notifications.
 */
sealed class NotificationItem : DiffItem {

    /**
     * Data-class hashCode covers every constructor property, so changing any field, including
     * isDirty, gives a different hash.
     */
    override fun diffHash(): Int = hashCode()

    data class Notification(
        var id: String,
        var clientAction: String? = null,
        var eventType: String? = null,
        var message: String? = null,
        var readAt: DateTime? = null,
        var positionDate: DateTime? = null,
        var entityMeta: LightweightCreator? = null,
        var isDirty: Boolean = false,
    ) : NotificationItem() {

        constructor() : this("")

        // Identity rests only on id, so an edited notification keeps its diffId.
        override fun diffId(): Long = id.hashCode().toLong()

        fun isReportCreated() = eventType == "report_created"

        fun isSurveyCreated() = eventType == "survey_created"

        val isUnread: Boolean
            get() = readAt == null

        companion object {

            const val LOADING_ID = "LOADING_ID"

            /**
             * The loading placeholder is a Notification with id LOADING_ID and every other field
             * left at its default.
             */
            fun loading() = Notification(id = LOADING_ID)

            fun from(notifications: List<NotificationEvent>) = notifications.map { from(it) }

            fun from(notificationEvent: NotificationEvent): Notification = Notification(
                id = notificationEvent.id,
                clientAction = notificationEvent.clientAction,
                eventType = notificationEvent.eventType,
                message = notificationEvent.message,
                readAt = DateTimeConverter.fromTimestamp(notificationEvent.readAt),
                positionDate = DateTimeConverter.fromTimestamp(notificationEvent.positionDate),
                entityMeta = notificationEvent.entityMeta,
                isDirty = notificationEvent.dirty,
            )
        }
    }

    data class LoadMoreItem(private val diffId: Long = 121242L) : NotificationItem() {

        override fun diffId(): Long = diffId
    }

    data class EmptyItem(
        private val diffId: Long = 121241L,
        val titleRes: Int,
        val subtitleRes: Int? = null,
        val imageRes: Int,
    ) : NotificationItem() {

        override fun diffId(): Long = diffId
    }
}
