package app.userstatus

/** Injects the status screen; BaseStatusFragment casts its component to this. */
interface UserStatusInjector {
    fun inject(fragment: UserStatusFragment)
}
