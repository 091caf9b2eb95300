/*
 * Stores one notification as a Room row in the NotificationEvent table and keeps it in step with
 * remote NotificationEventResource data. fromEvent builds a new row from a resource, taking null
 * for each absent field, while applyEvent updates an existing row in place, changing only the
 * fields the resource carries. Every property has a private setter, so outside the constructor
 * only applyEvent can change values, and dirty is set only at construction. Equality and hashing
 * cover every stored field, and loadingPlaceholder makes a row with a fixed id and only a position
 * date.
 */
package notifications2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.notification.NotificationEventResource

import org.joda.time.DateTime

// Represents a single notification
@Entity(
    tableName = "NotificationEvent"
)
/**
 * The constructor parameters other than id are plain parameters, not properties; each one only
 * gives the starting value of the matching column property declared below.
 */
class NotificationEvent(
        @PrimaryKey
        @ColumnInfo
        val id: String,
        clientAction: String? = null,
        eventType: String? = null,
        message: String? = null,
        positionDate: String? = null,
        readAt: String? = null,
        entityMeta: LightweightCreator? = null,
        dirty: Boolean = false
) {

    @ColumnInfo(name = "clientAction")
    var clientAction: String? = clientAction
        private set

    @ColumnInfo(name = "message")
    var message: String? = message
        private set

    @ColumnInfo(name = "type")
    var eventType: String? = eventType
        private set

    @ColumnInfo(name = "positionDate")
    var positionDate: String? = positionDate
        private set

    @ColumnInfo(name = "readAt")
    var readAt: String? = readAt
        private set

    /**
     * LightweightCreator
     */
    @ColumnInfo(name = "entityMeta")
    var entityMeta: LightweightCreator? = entityMeta
        private set

    @ColumnInfo(name = "isDirty")
    var dirty: Boolean = dirty
        private set

    // Copies over only the fields present in the given event
    fun applyEvent(notificationEvent: NotificationEventResource) = this.apply {
        // ifPresent skips absent fields, so a partial update keeps the current values; dirty is
        // left unchanged, and apply returns this event for chaining.
        notificationEvent.clientAction.ifPresent { this.clientAction = it }
        notificationEvent.message.ifPresent { this.message = it }
        notificationEvent.eventType.ifPresent { this.eventType = it }
        notificationEvent.positionDate.ifPresent { this.positionDate = it }
        notificationEvent.readAt.ifPresent { this.readAt = it }
        // The creator resource is converted rather than stored as is, so the column always holds
        // the local LightweightCreator type.
        notificationEvent.entityMeta.ifPresent { this.entityMeta = LightweightCreator.fromResource(it) }
    }

    /**
     * Compares every stored column, including dirty, so two events with the same id are unequal
     * once any field or the dirty flag differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationEvent) return false

        if (id != other.id) return false
        if (clientAction != other.clientAction) return false
        if (eventType != other.eventType) return false
        if (message != other.message) return false
        if (positionDate != other.positionDate) return false
        if (readAt != other.readAt) return false
        if (entityMeta != other.entityMeta) return false
        if (dirty != other.dirty) return false

        return true
    }

    /**
     * Combines the same fields as equals with the multiply-by-31 scheme, so equal events hash
     * equally; each null field adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (clientAction?.hashCode() ?: 0)
        result = 31 * result + (eventType?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (positionDate?.hashCode() ?: 0)
        result = 31 * result + (readAt?.hashCode() ?: 0)
        result = 31 * result + (entityMeta?.hashCode() ?: 0)
        result = 31 * result + dirty.hashCode()
        return result
    }

    override fun toString(): String {
        return "NotificationEvent(id=$id, clientAction=$clientAction, eventType=$eventType, message=$message, " +
                "positionDate=$positionDate, readAt=$readAt, entityMeta=$entityMeta, isDirty=$dirty)"
    }


    companion object {
        /**
         * Absent optional fields become null, and dirty keeps its default of false.
         */
        fun fromEvent(notificationEvent: NotificationEventResource): NotificationEvent {
            return NotificationEvent(
                    id = notificationEvent.id,
                    clientAction = notificationEvent.clientAction.orNull(),
                    eventType = notificationEvent.eventType.orNull(),
                    message = notificationEvent.message.orNull(),
                    positionDate = notificationEvent.positionDate.orNull(),
                    readAt = notificationEvent.readAt.orNull(),
                    entityMeta = notificationEvent.entityMeta.orNull()?.let { LightweightCreator.fromResource(it) }
            )
        }

        fun fromEvents(notificationEvents: List<NotificationEventResource>): List<NotificationEvent> {
            return notificationEvents.map { NotificationEvent.fromEvent(it) }
        }

        /**
         * Sets only the fixed id and positionDate, converted from the given time, so the row has a
         * position but no content.
         */
        fun loadingPlaceholder(time: DateTime): NotificationEvent {
            return NotificationEvent(
                    id = "LOADING_ID",
                    positionDate = DateTimeConverter.dateToTimestamp(time)
            )
        }
    }
}
