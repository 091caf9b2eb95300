/*
 * Holds three optional retention periods in minutes, for direct chats, open chats and feed
 * comments, built from a MessageRetentionResource by fromResource and compared by value. Only the
 * first two can be read from outside. The feed comment value is private but still counts in
 * equals, hashCode and toString.
 */
package app.registration.model

import com.welleno.android.core.data.model.remote.registration.MessageRetentionResource

class MessageRetention(
    val directChatRetentionMinutes: Int? = null,
    val openChatRetentionMinutes: Int? = null,
    private val feedCommentsRetentionMinutes: Int? = null
) {

    companion object MessageRetentionFactory {
        /**
         * Copies the three minute values across unchanged, so a null in the resource stays null
         * here.
         */
        fun fromResource(messageRetentionResource: MessageRetentionResource): MessageRetention {
            return MessageRetention(
                directChatRetentionMinutes = messageRetentionResource.directChatRetentionMinutes,
                openChatRetentionMinutes = messageRetentionResource.openChatRetentionMinutes,
                feedCommentsRetentionMinutes = messageRetentionResource.feedCommentsRetentionMinutes
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageRetention) return false

        if (directChatRetentionMinutes != other.directChatRetentionMinutes) return false
        if (openChatRetentionMinutes != other.openChatRetentionMinutes) return false
        if (feedCommentsRetentionMinutes != other.feedCommentsRetentionMinutes) return false

        return true
    }

    /**
     * Folds the three values with the 31 multiplier, counting null as 0; for example direct 5 with
     * the others null gives (5*31+0)*31+0 = 4805.
     */
    override fun hashCode(): Int {
        var result = directChatRetentionMinutes?.hashCode() ?: 0
        result = 31 * result + (openChatRetentionMinutes?.hashCode() ?: 0)
        result = 31 * result + (feedCommentsRetentionMinutes?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MessageRetention(directChatRetentionMinutes=$directChatRetentionMinutes, openChatRetentionMinutes=$openChatRetentionMinutes, feedCommentsRetentionMinutes=$feedCommentsRetentionMinutes)"
    }

}
