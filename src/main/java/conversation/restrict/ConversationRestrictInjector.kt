package conversation.restrict

/** Injects the restrict screen; its base casts the app's component to this. */
interface ConversationRestrictInjector {
    fun inject(fragment: ConversationRestrictFragment)
}
