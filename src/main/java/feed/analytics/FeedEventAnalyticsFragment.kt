/*
 * Shows the analytics list for one feed event. newInstance stores the event id and feed-card flag
 * in the fragment arguments, and onViewCreated reads them back. If the id is missing, the screen
 * closes. Otherwise it renders, attaches to the presenter, sets the app bar title and close
 * button, hides navigation and loads the event list. onDestroyView detaches the presenter before
 * releasing subscriptions. The binding supplies the container, recycler and swipe-refresh layout
 * that the inherited feed and refresh behaviour work on.
 */
package feed.analytics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding4.AppBarRecyclerBinding
import app.ui.base.BindingFragment
import app.deeplink.DeepLinkHandler
import app.di.StringIds
import app.feed4.FeedAdapter
import app.feed4.FeedAnalyticsView
import app.feed4.FeedView
import app.refresh.RefreshView
import extensions.applyImeInsets
import valrelio.FeedEventAnalyticsSyncEvent
import io.reactivex.disposables.CompositeDisposable
import relay.EventRelay

/**
 * This is the screen that shows analytics for a specific feed event.
 */
class FeedEventAnalyticsFragment : CommentRowBinder(), FeedView<FeedAnalyticsView>,
    RefreshView<FeedAnalyticsView, String>, BindingFragment<AppBarRecyclerBinding> {

    private val screenTag: String = "FeedEventAnalyticsFragment"

    lateinit var presenter: FeedEventAnalyticsPresenter

    lateinit var adapter: FeedAdapter

    lateinit var analyticsTracker: DeepLinkHandler

    override val disposables: CompositeDisposable = CompositeDisposable()
    private val actionSubject: EventRelay<FeedEventAnalyticsSyncEvent> = EventRelay.create()

    private val eventId: String? get() = arguments?.getString(EVENT_ID)
    /**
     * Missing arguments and a missing key both give true, which matches the action's default.
     */
    private val shouldShowFeedCard: Boolean get() = arguments?.getBoolean(SHOW_FEED_CARD, true) ?: true

    private fun onBackClick(view: View?) {
        popBackStack()
    }

    private fun popBackStack() {
        parentFragmentManager.popBackStack()
    }

    override fun getConnectionPresenter(): FeedEventAnalyticsPresenter {
        return presenter
    }

    override val container: CoordinatorLayout get() = binding.coordinator

    override val feedAdapter: FeedAdapter get() = adapter

    override val recyclerView: RecyclerView get() = binding.recycler

    override val trackingRelay: EventRelay<FeedEventAnalyticsSyncEvent> get() = actionSubject

    override val screenName: String get() = screenTag

    override fun applyAppBarInsets() {
        binding.included.layout.applyImeInsets()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return bindView(AppBarRecyclerBinding.inflate(inflater, container, false)).root
    }

    /**
     * The presenter is detached first, then this screen's subscriptions are released, and only
     * then does the base class tear down the view.
     */
    override fun onDestroyView() {
        presenter.detachView()
        releaseSubscriptions()
        super.onDestroyView()
    }

    /**
     * eventId is a getter over the arguments, so it is read once into a local to allow the null
     * smart cast. A null id pops the back stack and returns before super.onViewCreated runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val eventAnalyticsId = eventId
        if (eventAnalyticsId == null) {
            popBackStack()
            return
        }
        render(eventAnalyticsId)
        presenter.attachView(this)
        binding.included.titleText.setText(StringIds.feedEventAnalyticsTitle)
        binding.included.closeButton.setOnClickListener { onBackClick(it) }
        navigationVisible = false
        // The feed-card flag is passed on as shouldFetchSyncData. For example, newInstance(id,
        // false) loads the list with shouldFetchSyncData set to false.
        loadEventList(eventId = eventAnalyticsId, shouldFetchSyncData = shouldShowFeedCard)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return binding.swipeRefresh
    }

    companion object {
        fun getTag(): String {
            return fragmentTag
        }
        /**
         * The fully qualified class name, returned by getTag as this fragment's tag.
         */
        private val fragmentTag: String = FeedEventAnalyticsFragment::class.java.name
        private const val EVENT_ID = "EVENT_ID"
        private const val SHOW_FEED_CARD = "SHOW_FEED_CARD"

        /**
         * The arguments are set inside apply before the fragment is returned, so they are in place
         * before the fragment is attached.
         */
        fun newInstance(eventId: String, shouldShowFeedCard: Boolean): FeedEventAnalyticsFragment {
            val fragment: FeedEventAnalyticsFragment = FeedEventAnalyticsFragment()
            fragment.apply {
                applyArguments(eventId, shouldShowFeedCard)
            }
            return fragment
        }

        /**
         * The values go into the arguments bundle, so a fragment the system recreates still has them.
         * A fragment made without newInstance has a null id and closes in onViewCreated.
         */
        private fun FeedEventAnalyticsFragment.applyArguments(eventId: String?, shouldShowFeedCard: Boolean) {
            arguments = Bundle().apply {
                putString(EVENT_ID, eventId)
                putBoolean(SHOW_FEED_CARD, shouldShowFeedCard)
            }
        }
    }
}
