package donotdisturb

/** Injects the do-not-disturb screen; DndBaseFragment casts its component to this. */
interface DoNotDisturbInjector {
    fun inject(fragment: DoNotDisturbFragment)
}
