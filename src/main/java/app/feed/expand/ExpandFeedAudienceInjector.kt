package app.feed.expand

/**
 * Injects the expand-audience screen: its update presenter, its recipient search and the data
 * manager it records through.
 */
interface ExpandFeedAudienceInjector {

    fun inject(fragment: ExpandFeedAudienceFragment)
}
