/*
 * Base fragment for a conversation inbox list. The adapter and presenter must be assigned before
 * the view is created, subclasses fill in setupList, and this class wires the RecyclerView,
 * presenter and Rx streams around them. Refresh requests flow through refreshRelay, which the
 * presenter consumes as sync events. The adapter's paging stream feeds more requests into that
 * relay, and its conversation stream posts a ConversationAction for each conversation it emits.
 * Subscriptions, the adapter observer and delayed animator resets live only from onViewCreated to
 * onDestroyView, which tears them down in turn.
 */
package app.feed.inbox

import actions.ConversationAction
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
import app.R
import app.refresh.RefreshPresenter
import app.refresh.RefreshView
import fragment.BaseFragment
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import inbox.InboxAdapter
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import logging.Logger
import org.joda.time.DateTime
import events.InboxEvent as RefreshEvent

abstract class ConversationListFragment : BaseFragment(), BottomSheetManager, RefreshView<inbox.InboxView, String> {

    private var initialLoadDone = false

    lateinit var chatPresenter: InboxPresenter
    lateinit var adapter: InboxAdapter

    private var adapterObserver: AdapterDataObserver? = null
    private val disposables = CompositeDisposable()
    private val viewDisposables = CompositeDisposable()

    /**
     * A PublishSubject keeps no past events, so only subscribers present when onNext runs receive
     * a refresh.
     */
    val refreshRelay = PublishSubject.create<RefreshEvent>()
    private val handler = Handler()

    /**
     * Reads recyclerView when it runs, so it does nothing once the view is gone.
     */
    private val animationResetTask: () -> Unit = { recyclerView?.itemAnimator = null }

    open val layoutResId: Int = R.layout.fragment_inbox

    override fun showItems(conversations: List<InboxItem>, diffResult: DiffUtil.DiffResult?) {
        adapter.setItems(conversations)
    }

    fun updateItemAnimator(animate: Boolean) {
        // Enabling takes effect at once. Disabling is posted to the handler 500 ms later, and
        // onDestroyView drops it if it is still pending.
        if (animate) {
            recyclerView?.itemAnimator = DefaultItemAnimator()
        } else {
            handler.postDelayed({ animationResetTask() }, 500)
        }
    }

    open fun isInitialLoadDone(): Boolean {
        return initialLoadDone
    }

    fun createScrollObserver(recyclerView: RecyclerView): AdapterDataObserver {
        return object : AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                // Only inserts at position 0 while the first item is visible cause a scroll back
                // to the top, so a list scrolled further down is not moved. The cast requires a
                // LinearLayoutManager.
                if (positionStart == 0) {
                    if ((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0) {
                        recyclerView.smoothScrollToPosition(0)
                    }
                }
            }
        }
    }

    private fun subscribeToPaging() {
        disposables.add(adapter
                .positionSubject
                .subscribe {
                    Logger.log("INBOX: Attempting to load conversations before %s", it)
                    // Each paging emission pushes an argument-free RefreshEvent through
                    // refreshRelay, unlike the initial event, which carries the current time.
                    refreshRelay.onNext(RefreshEvent())
                })
    }

    protected open fun subscribeToConversations() {
        disposables.add(adapter
                .conversationSubject
                .subscribe {
                    // Posts a ConversationAction built from the emitted item's id on the shared
                    // event bus.
                    rxEventBus.post(ConversationAction.createForConversation(it.id))
                })
    }

    /**
     * Looked up on every access, and null whenever the fragment has no view.
     */
    val recyclerView: RecyclerView? get() = view?.findViewById(R.id.feed_list)

    override val container: View
        get() = requireView().findViewById(R.id.fragment_container)

    override fun getConnectionPresenter(): RefreshPresenter<inbox.InboxView, String> = chatPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(layoutResId, container, false)
    }

    override fun onDestroyView() {
        chatPresenter.reset()
        // clear, unlike dispose, keeps the composites usable, so subscriptions added on the next
        // onViewCreated still register.
        disposables.clear()
        viewDisposables.clear()
        adapterObserver?.let {
            if (adapter.hasObservers()) {
                adapter.unregisterAdapterDataObserver(it)
            }
        }
        adapterObserver = null
        // Detaching the adapter unregisters the RecyclerView's own observer, since the adapter
        // field outlives the view.
        recyclerView?.adapter = null
        // Passing null removes every pending callback, including a delayed animator reset.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onError(throwable: Throwable) {
        Logger.error(throwable, "INBOX: Error loading conversations")
    }

    abstract fun setupList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an adapter the list can't be built, so the back stack is popped and all setup is
        // skipped.
        if (!::adapter.isInitialized) {
            parentFragmentManager.popBackStack()
            return
        }

        recyclerView?.layoutManager = NonPredictiveAnimationLinearLayoutManager(requireContext())
        recyclerView?.overScrollMode = View.OVER_SCROLL_ALWAYS

        // setupList runs before the adapter is attached, so subclass configuration of the list is
        // in place first.
        setupList()

        getSwipeRefreshLayout()?.setColorSchemeResources(R.color.refresh_indicator)

        recyclerView?.adapter = adapter

        recyclerView?.let { list ->
            adapter.registerAdapterDataObserver(createScrollObserver(list).also {
                adapterObserver = it
            })
        }

        // Until the initial load is done, items appear without animation. Subclasses can change
        // this check by overriding isInitialLoadDone.
        if (!isInitialLoadDone()) {
            recyclerView?.itemAnimator = null
        }

        // The presenter is attached before the event streams are subscribed and before the first
        // refresh is emitted.
        chatPresenter.onViewAttached(this)

        // Set up reactive subscriptions to process list and sync events
        chatPresenter.subscribeToListEvents(Flowable.just(RefreshEvent()))
        // This subscription must come before the onNext below. A PublishSubject drops events that
        // have no subscriber, so reversing the order would lose the initial refresh.
        chatPresenter.subscribeToSyncEvents(refreshRelay)

        // Load data by triggering a refresh event and set up paging to listen too
        // when we need to bring in more
        refreshRelay.onNext(RefreshEvent(DateTime.now()))
        // The paging and conversation streams go into disposables, which onDestroyView clears.
        subscribeToPaging()
        subscribeToConversations()

        subscribeSwipeRefresh()
    }
}
