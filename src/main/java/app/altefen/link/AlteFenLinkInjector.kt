package app.altefen.link

/** The component that injects the share box's link sheet. */
interface AlteFenLinkInjector {
    fun inject(fragment: AlteFenLinkFragment)
}
