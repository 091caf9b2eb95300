/*
 * Gives screens that show a scheduled post's details default list behaviour, so the implementing
 * fragment only supplies recyclerView, adapter, presenter and the two rx holders. initialiseList
 * is the entry point: it registers delegates, attaches the adapter, sets the layout manager, shows
 * any cached rows, starts the load and, if asked, emits a refresh request. showPosts hands rows to
 * the adapter, and releaseViews undoes the wiring.
 */
package app.feed.scheduledpostdetail

import com.jakewharton.rxrelay2.PublishRelay
import androidx.recyclerview.widget.RecyclerView
import app.feed.scheduledpostdetail.event.LoadEventRequest
import app.feed.scheduledpostdetail.event.RefreshEventRequest
import app.ui.base.ContextHolder
import com.welleno.android.core.data.DataConsumer
import com.welleno.android.core.data.model.ui.feed.ScheduledPostDetailButtonAction
import com.welleno.android.core.data.model.ui.feed.ScheduledPostDetailListItem
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable

interface ScheduledPostDetailView<V : ScheduledPostsView> : ScheduledPostsView,
    ContextHolder, DataConsumer {
    val presenter: ScheduledPostDetailPresenter<V>
    val adapter: ScheduledPostDetailAdapter
    fun initialiseList(
        refresh: Boolean = true, eventId: String,
        onItemClick: (action: ScheduledPostDetailButtonAction) -> Unit
    ) {
        // Delegates are registered before the adapter is attached, so they already exist when the
        // list first asks for view types.
        bindItemClicks(onItemClick)
        recyclerView.adapter = adapter
        setupLayoutManager()
        // Cached rows from an earlier load are shown first; the one-item request stream below then
        // triggers exactly one fetch.
        presenter.showLoading()
        presenter.loadItems(Flowable.just(LoadEventRequest(eventId)))
        if (refresh) {
            eventSubject.accept(RefreshEventRequest(eventId))
        }
    }

    val disposables: CompositeDisposable
    val recyclerView: RecyclerView
    val eventSubject: PublishRelay<RefreshEventRequest>
    fun setupLayoutManager() {
        val linearLayoutManager = NonPredictiveAnimationLinearLayoutManager(context)
        recyclerView.layoutManager = linearLayoutManager
    }

    fun bindItemClicks(onItemClick: (action: ScheduledPostDetailButtonAction) -> Unit) {
        // The adapter's feed-event delegate shares this RecyclerView's view pool.
        val recycledViewPool = recyclerView.recycledViewPool
        adapter.setupDelegates(
            onItemClick,
            recycledViewPool
        )
    }

    /**
     * clear() keeps the CompositeDisposable usable for later subscriptions, and nulling the
     * adapter detaches it from the RecyclerView.
     */
    override fun releaseViews() {
        disposables.clear()
        recyclerView.adapter = null
    }

    /**
     * The error is only logged through Timber; nothing is shown to the user.
     */
    override fun showLoadError(e: Throwable) {
        timber.log.Timber.Forest.e(e, "Error loading analytics.")
    }

    /**
     * A null list is ignored; a non-null list replaces the adapter's items through submitList.
     */
    override fun showPosts(items: List<ScheduledPostDetailListItem>?) {
        items?.run {
            adapter.submitList(this)
        }
    }

}
