package app.feed.remindaudience

/**
 * Injects the remind-audience screen: its presenter and the data manager it records through.
 */
interface RemindAudienceInjector {

    fun inject(fragment: RemindFeedEventAudienceFragment)
}
