package belviria

/** Injects the subject and description editor; EditConversationFragment casts its component to this. */
interface EditConversationInjector {
    fun inject(fragment: EditConversationFragment)
}
