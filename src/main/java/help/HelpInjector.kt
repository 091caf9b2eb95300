package help

/** Implemented by the app's component: sets the help screen's data manager and event bus. */
interface HelpInjector {
    fun injectHelp(fragment: HelpFragment)
}
