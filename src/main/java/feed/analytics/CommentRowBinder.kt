package feed.analytics

import android.content.Context
import app.feed4.FeedAnalyticsView
import app.feed4.FeedView
import app.refresh.RefreshView
import app.refresh.RefreshView.RefreshViewHelpers.hideRefreshIndicator
import app.refresh.RefreshView.RefreshViewHelpers.showRefreshError
import app.refresh.RefreshView.RefreshViewHelpers.showRefreshIndicator
import dagger.hilt.android.internal.managers.FragmentComponentManager
import fragment.BaseFragment

/**
 * Base of a post's analytics screen: injected once on attach, it keeps its binding as the root
 * view's tag, lays out the list and shows a refresh's loading, content and errors.
 */
abstract class CommentRowBinder : BaseFragment(), FeedView<FeedAnalyticsView>,
    RefreshView<FeedAnalyticsView, String> {

    private var injected = false

    /** The event a pull to refresh syncs again, set by [render]. */
    private var refreshedEventId: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as FeedEventAnalyticsInjector)
                .inject(this as FeedEventAnalyticsFragment)
        }
    }

    /** Keeps [binding] as its root's tag, where BindingFragment reads it back. */
    fun <T : androidx.viewbinding.ViewBinding> bindView(binding: T): T {
        binding.root.tag = binding
        return binding
    }

    /** Fits the app bar to the window insets; the screen overrides it. */
    open fun applyAppBarInsets() {
    }

    override fun applyToolbarInsets() = applyAppBarInsets()

    /** Names the event whose analytics a pull to refresh syncs. */
    fun render(eventId: String) {
        refreshedEventId = eventId
    }

    /** Shows the analytics of [eventId], synced from the server first when [shouldFetchSyncData]. */
    fun loadEventList(eventId: String, shouldFetchSyncData: Boolean) =
        initialiseList(shouldFetchSyncData, eventId, shouldFetchSyncData)

    override fun prepareList() {
        setupLayoutManager()
        attachRecycledViewPool()
    }

    override fun startPresenter() = subscribeSwipeRefresh(refreshedEventId)

    /** Ends the list's subscriptions and lets go of its adapter. */
    fun releaseSubscriptions() = clearFeed()

    override fun showLoading() = showRefreshIndicator()

    override fun showContent() = hideRefreshIndicator()

    override fun showError(error: Throwable) = showRefreshError(error)
}

/** The component injects the analytics screen through this. */
interface FeedEventAnalyticsInjector {
    fun inject(fragment: FeedEventAnalyticsFragment)
}
