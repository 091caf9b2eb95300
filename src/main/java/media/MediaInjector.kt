package media

/** The component that injects a conversation's media page. */
interface MediaInjector {
    fun inject(fragment: MediaFragment)
}
