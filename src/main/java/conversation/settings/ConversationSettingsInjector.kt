package conversation.settings

/** Injects a conversation's notification setting; its base casts the app's component to this. */
interface ConversationSettingsInjector {
    fun inject(fragment: ConversationSettingsFragment)
}
