package app.conversation.media

/** The component that injects a conversation's media and documents screen. */
interface MediaAndDocsInjector {
    fun inject(fragment: MediaAndDocsFragment)
}
