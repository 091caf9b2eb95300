package app.ui.base

/** Injects the screens built on [BaseFragment]; the app's component implements it. */
interface FragmentInjector {
    fun injectFragment(fragment: BaseFragment)
}
