package app.conversation.members

/** The component that injects a conversation's members screen. */
interface ConversationMembersInjector {
    fun inject(fragment: ConversationMembersFragment)
}
