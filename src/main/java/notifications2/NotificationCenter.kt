package notifications2

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.welleno.android.core.data.model.remote.notification.NotificationCenterResource

// Represents the state of your notification center.
// There is only one, so it always uses the default id.
@Entity(
    tableName = "NotificationCenter"
)
data class NotificationCenter(
        @PrimaryKey
        var id: Int = 0,
        var unread: Boolean = false
) {
    companion object {
        fun fromResource(resource: NotificationCenterResource): NotificationCenter {
            return NotificationCenter(
                    unread = resource.hasUnread.orNull() ?: false
            )
        }
    }

}
