package norriren

/** Injects the workplace picker; NorriRenFragment casts its component to this. */
interface NorriRenInjector {
    fun inject(fragment: NorriRenFragment)
}
