package belviria

import app.conversation.actions.ConversationCallbacks

/** The subject and description editor: the conversation to edit, and the end of a save. */
interface EditConversationView : ConversationCallbacks {
    fun onSaveComplete()
}
