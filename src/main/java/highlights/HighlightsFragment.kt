/*
 * Shows the highlights list in a swipe-to-refresh screen and wires the injected adapter and
 * presenter to the view. onViewCreated registers the adapter's delegates, subscribes to item
 * clicks and sets up the RecyclerView. It then attaches the fragment to the presenter and starts
 * loading. The presenter later calls showItems with each new list and its diff, and each update
 * keeps the list anchored at the first fully visible row, waiting until the user stops scrolling
 * if needed. Tapped items become conversation actions posted on the event bus, and onDestroyView
 * tears down the presenter, the adapter link and the subscriptions.
 */
package highlights

import actions.ConversationAction
import app.ui.list.AdapterUpdateCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.base.BindingFragment
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import app.ui.binding4.RefreshableListBinding
import app.auth.BaseFragment2
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import logging.Logger
import app.refresh.RefreshPresenter
import app.refresh.RefreshView
import app.refresh.RefreshView.RefreshViewHelpers.hideRefreshIndicator
import app.refresh.RefreshView.RefreshViewHelpers.showRefreshIndicator
import app.di.ResourceIds
import com.jakewharton.rxbinding3.recyclerview.scrollStateChanges

class HighlightsFragment : BaseFragment2(), HighlightsView, RefreshView<HighlightsView, String>, BindingFragment<RefreshableListBinding> {

    companion object {

        fun create(): HighlightsFragment {
            return HighlightsFragment()
        }
    }

    @Inject
    lateinit var presenter: HighlightsPresenter
    @Inject
    lateinit var highlightsAdapter: HighlightsAdapter

    private var callback: AdapterUpdateCallback? = null
    private val logTag = "HighlightsFragment"
    /**
     * viewDisposables holds the item-click subscription, and scrollDisposables holds at most one
     * pending wait-for-idle subscription.
     */
    private val viewDisposables = CompositeDisposable()
    private val scrollDisposables = CompositeDisposable()

    override val loggingTag: String
        get() = logTag

    override fun getConnectionPresenter(): RefreshPresenter<HighlightsView, String> = presenter

    override fun showLoading() = showRefreshIndicator()

    override fun showContent() = hideRefreshIndicator()

    override fun showError(error: Throwable) = onError(error)

    override val container: View
        get() = binding.swipeRefresh

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = RefreshableListBinding.inflate(inflater, container, false)
        return binding.attachBindingTag().root
    }

    /**
     * The presenter's streams are disposed first, then the adapter is detached, so the
     * RecyclerView stops holding it once the view goes away.
     */
    override fun onDestroyView() {
        presenter.onDestroy()
        binding.recyclerView.adapter = null
        viewDisposables.clear()
        scrollDisposables.clear()
        super.onDestroyView()
    }

    override fun onError(error: Throwable) {
        Logger.logError(error, "Unable to retrieve highlights")
    }

    /**
     * Order matters here: delegates are registered and clicks subscribed before the adapter is
     * set. The view is also attached before loadHighlights, which throws IllegalStateException
     * otherwise.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setVisibleToUser(true)

        highlightsAdapter.attachTo(this)
        subscribeToItemEvents()

        binding.recyclerView.apply {
            adapter = highlightsAdapter
            layoutManager = NonPredictiveAnimationLinearLayoutManager(requireContext())
            // With no item animator, dispatched diff updates apply without animation.
            itemAnimator = null
        }

        presenter.attachView(this)
        presenter.loadHighlights()
        showLoading()

        super.onViewCreated(view, savedInstanceState)
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = view?.findViewById(ResourceIds.swipeToRefresh)

    /**
     * The adapter's items are replaced before the diff is dispatched, so the callback's
     * notifications describe data already in place. With a null diff, no change notifications are
     * sent and only the scroll restore runs.
     */
    override fun showItems(items: List<ConversationItem>?, diff: DiffUtil.DiffResult?) {
        highlightsAdapter.setItems(items)
        // This position is read before any notification, so it is the row the user saw; it is -1
        // when no row is fully visible, as with an empty list.
        val firstVisiblePosition = findFirstVisiblePosition()
        // this.callback is not assigned in this class, so a new callback is built for each update,
        // and its offset is set either way.
        val callback = this.callback ?: AdapterUpdateCallback(highlightsAdapter, firstVisiblePosition)
        callback.offset = firstVisiblePosition
        if (diff != null) {
            diff.dispatchUpdatesTo(callback)
        }
        restoreScrollPosition(callback)
    }

    private fun findFirstVisiblePosition(): Int {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        return layoutManager.findFirstCompletelyVisibleItemPosition()
    }

    private fun restoreScrollPosition(callback: AdapterUpdateCallback) {
        // An offset of -1 (nothing fully visible) skips repositioning.
        if (callback.offset < 0) return
        // Any earlier pending wait is dropped, so only the newest update repositions the list.
        scrollDisposables.clear()
        if (binding.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            binding.recyclerView.scrollToPosition(callback.offset)
        } else {
            // Wait until the list stops scrolling before repositioning it
            scrollDisposables.add(binding.recyclerView.scrollStateChanges()
                    .subscribe(this::scrollOnIdle))
        }
    }

    /**
     * This scrolls to the first fully visible row as measured once idle, not to the saved offset,
     * and stops listening after the first idle state.
     */
    private fun scrollOnIdle(state: Int?) {
        if (state != null && state == RecyclerView.SCROLL_STATE_IDLE) {
            binding.recyclerView.scrollToPosition(findFirstVisiblePosition())
            scrollDisposables.clear()
        }
    }

    private fun subscribeToItemEvents() {
        viewDisposables.add(highlightsAdapter.observeItemClicks()
                .subscribe { publishConversationEvent(it) })
    }

    /**
     * Only items with both a conversationId and a createdAt post an action; for example, an item
     * whose createdAt is null posts nothing.
     */
    private fun publishConversationEvent(item: ConversationItem) {
        val conversationId = item.conversationId
        if (conversationId != null) {
            val createdAt = item.createdAt
            val action = if (createdAt != null) {
                ConversationAction.create(conversationId, createdAt, item.id)
            } else {
                null
            }
            if (action != null) {
                rxEventBus.post(action)
            }
        }
    }
}
