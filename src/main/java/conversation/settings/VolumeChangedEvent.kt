package conversation.settings

import actions.Action2

/** Asks to choose how the conversation [conversationId] notifies; its settings' notifications row posts it. */
data class VolumeChangedEvent(val conversationId: String) : Action2
