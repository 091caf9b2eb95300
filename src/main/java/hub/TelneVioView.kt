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
import fragment.HasFragment
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import app.refresh.RefreshView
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

    val connectionPresenter: FolderListPresenter
    val folderQuery: FolderQuery
    val eventsRelay: Relay<FolderEvent>
    val recyclerView: RecyclerView
    val errorView: View
    val retryButton: View
    val disposables: CompositeDisposable
    val hubItemsController: SuggestedHubController
    val layoutMode: Int

    /**
     * Order: dispose view subscriptions, unbind the presenter (resetting its sync state), then
     * detach the adapter.
     */
    fun clearBindings() {
        disposables.clear()
        connectionPresenter.unbind()
        recyclerView.adapter = null
    }

    fun setEmptyClickListener(position: Int) {
        // Retry rebuilds the whole pipeline. The controller keeps its delegates from the first
        // bind.
        retryButton.setOnClickListener {
            clearBindings()
            initHubItems(position)
        }
    }

    /**
     * The default passes a drawable resource id as position, and bindPipeline forwards it to
     * EmptyDelegate.
     */
    fun initHubItems(position: Int = R.drawable.hub_empty) {
        // Four columns in portrait, eight otherwise. The header is hidden inside a group.
        hubItemsController.bindPipeline(
            position = position,
            spanCount = if (layoutMode == Configuration.ORIENTATION_PORTRAIT) 4 else 8,
            createClickCallback(EntryPoint.ContextualEntryPoint.SuggestedHubInHub),
            folderQuery.groupId != null,
        )

        recyclerView.adapter = hubItemsController
        recyclerView.layoutManager = NonPredictiveAnimationFlexboxLayoutManager(
            requireContext(),
            0,
            1,
        )

        // Kick off connections for view
        connectionPresenter.bind(this)
        // Both presenter streams subscribe before the initial event below is pushed. DROP discards
        // events that arrive while downstream is not ready.
        connectionPresenter.bindSyncEvents(eventsRelay.toFlowable(BackpressureStrategy.DROP))
        connectionPresenter.bindHubEvents(eventsRelay.toFlowable(BackpressureStrategy.DROP))
        // Any adapter change triggers a hub rebuild.
        disposables.add(
            hubItemsController.changes
                .subscribe {
                    // refresh hub on adapter events
                    eventsRelay.accept(FolderEvent(folderQuery))
                },
        )

        eventsRelay.accept(FolderEvent(folderQuery))

        observeAdapterEvents()

        setEmptyClickListener(position)
        render(folderQuery)
    }

    override fun showHubItems(hubItems: List<DiffItem>) {
        swipeRefreshLayout?.isRefreshing = false
        swipeRefreshLayout?.isEnabled = true
        // A trailing loading item leaves visibility as it is, so an error view stays shown.
        if (hubItems.last() !is HubItem.Loading) {
            recyclerView.visibility = View.VISIBLE
            errorView.visibility = View.GONE
        }
        hubItemsController.setItems(hubItems)
    }

    override fun showHubError(throwable: Throwable) {
        swipeRefreshLayout?.isRefreshing = false
        swipeRefreshLayout?.isEnabled = false
        // An error replaces the list only while it still ends in loading. Otherwise the current
        // items stay visible.
        if (hubItemsController.items.last() is HubItem.Loading) {
            recyclerView.visibility = View.GONE
            errorView.visibility = View.VISIBLE
        }
        Logger.Log2.error(throwable, "Error loading hubItems ")
    }

    override fun navigateBack() {
        // Only subfolders pop the back stack.
        if (folderQuery.parentId != null) {
            fragment.parentFragmentManager.i1()
        }
    }

    fun observeAdapterEvents() {
        val handler = eventHandler()
        disposables.add(
            hubItemsController.events
                .subscribe { handler(it) },
        )
    }
}
