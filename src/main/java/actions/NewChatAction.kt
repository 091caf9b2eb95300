package actions

/** Asks to start a new chat: the inbox's new chat button posts it, and the people picker opens. */
object NewChatAction : Action2
