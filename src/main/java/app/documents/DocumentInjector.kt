package app.documents

/** The component that injects a conversation's documents page. */
interface DocumentInjector {
    fun inject(fragment: DocumentFragment)
}
