/*
 * Default behaviour for a hub screen, wiring its RecyclerView, SuggestedHubController and
 * FolderListPresenter together. loadFolders binds the adapter, attaches the presenter, subscribes
 * it to eventsRelay and then emits the first FolderEvent. Adapter changes and the retry button
 * send further events. The presenter calls back into showHubItems and showHubError, which switch
 * between the list and errorView. refreshHubItems tears down the subscriptions and the adapter so
 * that loadFolders can run again.
 */
package hub

import analytics2.EntryPoint
import android.content.res.Configuration
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import branding.BrandingAware
import com.welleno.android.core.data.model.entity.folder.FolderQuery
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.folder.HubItem
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationFlexboxLayoutManager
import core.R
import folder.FolderEvent
import app.base.HasFragment
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import app.refresh.RefreshPresenter
import app.refresh.RefreshView
import app.refresh.RefreshView.RefreshViewHelpers.hideRefreshIndicator
import app.refresh.RefreshView.RefreshViewHelpers.showRefreshError
import app.refresh.RefreshView.RefreshViewHelpers.showRefreshIndicator
import relay.Relay
import app.folder2.FolderScreen
import folder.sync.HubClickHandler

interface TelneVioView :
    RefreshView<FolderListView, FolderQuery>,
    FolderListView,
    FolderScreen,
    HasFragment,
    BrandingAware,
    HubClickHandler {

    val presenter: FolderListPresenter
    fun getFolderQuery(): FolderQuery
    val eventsRelay: Relay<FolderEvent>
    val recyclerView: RecyclerView
    val errorView: View
    val retryButton: View
    fun disposables(): CompositeDisposable
    val hubAdapter: SuggestedHubController
    val layoutMode: Int

    override fun getConnectionPresenter(): RefreshPresenter<FolderListView, FolderQuery> = presenter

    /**
     * presenter.unbind also resets the sync state, so the next load shows Loading for an empty
     * list until its first sync completes.
     */
    fun refreshHubItems() {
        disposables().clear()
        presenter.unbind()
        recyclerView.adapter = null
    }

    fun setEmptyClickListener(position: Int) {
        // Retry rebuilds the whole pipeline. The adapter keeps its delegates and current items
        // because it has already been started.
        retryButton.setOnClickListener {
            refreshHubItems()
            loadFolders(position)
        }
    }

    fun loadFolders(position: Int = R.drawable.hub_empty) {
        // The span count is 4 in portrait and 8 otherwise, and the header is hidden when the query
        // has a groupId.
        hubAdapter.bindPipeline(
            position = position,
            spanCount = if (layoutMode == Configuration.ORIENTATION_PORTRAIT) 4 else 8,
            folderClickListener(EntryPoint.ContextualEntryPoint.SuggestedHubInHub),
            getFolderQuery().groupId != null,
        )

        recyclerView.adapter = hubAdapter
        recyclerView.layoutManager = NonPredictiveAnimationFlexboxLayoutManager(
            fragment.requireContext(),
            0,
            1,
        )

        // Kick off connections for view
        presenter.attach(this)
        // attach must come before both bind calls, which return without subscribing when no view
        // is attached. DROP discards events the presenter cannot take yet.
        presenter.bindSyncEvents(eventsRelay.toFlowable(BackpressureStrategy.DROP))
        presenter.bindHubEvents(eventsRelay.toFlowable(BackpressureStrategy.DROP))
        // Each adapter change resends the current query, which runs both the sync and the hub
        // loading again.
        disposables().add(
            hubAdapter.getChanges()
                .subscribe {
                    // refresh hub on adapter events
                    eventsRelay.accept(FolderEvent(getFolderQuery()))
                },
        )

        // Sent after both bind calls have subscribed, so both pipelines see the first query.
        eventsRelay.accept(FolderEvent(getFolderQuery()))

        observeAdapterEvents()

        setEmptyClickListener(position)
        subscribeSwipeRefresh(getFolderQuery())
    }

    override fun showLoading() = showRefreshIndicator()

    override fun showContent() = hideRefreshIndicator()

    override fun showError(error: Throwable) = showRefreshError(error)

    /**
     * Access to this folder was refused, so the screen leaves it the way navigateBack does.
     */
    override fun showForbiddenError() = navigateBack()

    override fun showHubItems(hubItems: List<DiffItem>) {
        refreshLayout?.isRefreshing = false
        refreshLayout?.isEnabled = true
        // A list ending in a Loading row leaves visibility as it is; any other list shows the
        // recycler and hides errorView.
        if (hubItems.last() !is HubItem.Loading) {
            recyclerView.visibility = View.VISIBLE
            errorView.visibility = View.GONE
        }
        hubAdapter.setItems(hubItems)
    }

    override fun showHubError(throwable: Throwable) {
        refreshLayout?.isRefreshing = false
        refreshLayout?.isEnabled = false
        // The error view replaces the list only while the list still ends in its loading row, so
        // content already shown stays visible. Pull-to-refresh stays disabled until showHubItems
        // enables it again.
        if (hubAdapter.items.last() is HubItem.Loading) {
            recyclerView.visibility = View.GONE
            errorView.visibility = View.VISIBLE
        }
        Logger.Log2.error(throwable, "Error loading hubItems ")
    }

    override fun navigateBack() {
        // At the root, with no parentId, nothing is popped.
        if (getFolderQuery().parentId != null) {
            fragment.parentFragmentManager.popBackStack()
        }
    }

    fun observeAdapterEvents() {
        // eventHandler is read once here, so replacing it later does not affect this subscription.
        val handler = eventHandler
        disposables().add(
            hubAdapter.events
                .subscribe { handler(it) },
        )
    }
}
