package timezone

/** Injects the time-zone picker; its BaseFragment casts its component to this. */
interface TimeZoneInjector {
    fun inject(fragment: TimeZoneFragment)
}
