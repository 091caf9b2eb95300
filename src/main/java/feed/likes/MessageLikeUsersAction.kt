/*
 * A bus action that carries a message id and an optional like count and is compared by value on
 * both fields. hashCode adds the count hash to 31 times the id hash, and a null count counts as 0.
 */
package feed.likes

import actions.Action2

class MessageLikeUsersAction(val messageId: String, val likeCount: Int?): Action2 {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageLikeUsersAction) return false

        if (messageId != other.messageId) return false
        if (likeCount != other.likeCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = messageId.hashCode()
        result = 31 * result + (likeCount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MessageLikeUsersAction(messageId=$messageId, likeCount=$likeCount)"
    }
}
