package conversation.settings

import app.conversation.actions.ConversationCallbacks

/** A conversation's notification setting: the loaded conversation, and a save that went through. */
interface ConversationSettingsView : ConversationCallbacks {
    fun onSaveSuccess()
}
