/*
 * Data value pointing at a conversation, optionally positioned around a date and a message to
 * scroll to. conversationId is a var, so it can be reassigned after construction, unlike the other
 * two fields.
 */
package actions

import org.joda.time.DateTime

data class ConversationAction(var conversationId: String, val aroundDate: DateTime? = null, val messageIdToScrollTo: String? = null) : Action2 {



    companion object Factory {

        /**
         * Leaves both aroundDate and messageIdToScrollTo null.
         */
        fun createForConversation(conversationId: String): ConversationAction {
            return ConversationAction(conversationId)
        }

        /**
         * Unlike the constructor, this requires a non-null date and message id.
         */
        fun create(conversationId: String, aroundDate: DateTime, messageIdToScrollTo: String): ConversationAction {
            return ConversationAction(conversationId, aroundDate, messageIdToScrollTo)
        }
    }
}
