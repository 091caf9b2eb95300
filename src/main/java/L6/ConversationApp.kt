package L6

import androidx.room.Entity

/**
 * A stored row of the conversation_apps table: an app taking part in a conversation. isDirty
 * marks rows a sync has not seen again yet.
 */
@Entity(tableName = "conversation_apps", primaryKeys = ["appId", "conversationId"])
data class ConversationApp(
    val conversationId: String,
    val appId: String,
    val displayName: String? = null,
    val profilePhotoId: String? = null,
    val initials: String? = null,
    val isAdmin: Boolean? = false,
    val isDirty: Boolean? = false
) {
    /** The app as the members list reads it: id, name and picture. */
    val id: String get() = appId
    val name: String? get() = displayName
    val imageUrl: String? get() = profilePhotoId
}
