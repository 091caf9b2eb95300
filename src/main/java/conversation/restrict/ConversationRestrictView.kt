package conversation.restrict

import app.conversation.actions.ConversationCallbacks

/** The restrict screen: the loaded conversation, and the outcome of a restriction update. */
interface ConversationRestrictView : ConversationCallbacks {
    fun onRestrictUpdated()

    fun showRestrictError()
}
