/*
 * Data-class Action2 pairing a message id with a conversation subject string.
 */
package app.action

import actions.Action2

data class ForwardMessageAction(val messageId: String, val conversationSubject: String) : Action2
