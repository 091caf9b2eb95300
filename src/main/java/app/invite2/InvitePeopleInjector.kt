package app.invite2

/** Implemented by the app's component: sets the invite people screen's presenter. */
interface InvitePeopleInjector {
    fun inject(fragment: InvitePeopleFragment)
}
