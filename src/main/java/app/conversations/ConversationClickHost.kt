/*
 * Turns a conversation click into a ConversationAction posted on the host's event bus and logs the
 * clicked ID; onClickHandler returns a callback bound to one host.
 */
package app.conversations

import actions.ConversationAction
import timber.log.Timber
import com.welleno.android.core.data.EventBus

interface ConversationClickHost {
    val rxEventBus: EventBus

    object ClickHandlers {

        fun onClickHandler(host: ConversationClickHost): (String) -> Unit {
            return { handleConversationClick(host, it) }
        }

        private fun handleConversationClick(host: ConversationClickHost, id: String) {
            Timber.Forest.d("Conversation click: $id")

            host.rxEventBus.post(ConversationAction(conversationId = id))
        }
    }
}
