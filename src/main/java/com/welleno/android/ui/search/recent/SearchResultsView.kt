/*
 * Panel holding two lists, recent contacts scrolling horizontally and recent queries vertically,
 * plus a separate no-results area. It serves as the view for RecentSearchPresenter: the presenter
 * pushes queries and conversations through showRecentSearches and showConversations, and this view
 * passes them to the adapters and refreshes them. The presenter is attached when the view attaches
 * to the window and detached when it leaves. The click relays of both adapters are exposed for the
 * host to subscribe to.
 */
package com.welleno.android.ui.search.recent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.logging.Logger
import com.welleno.android.R
import com.welleno.android.core.data.model.ui.InboxItem
import app.ui.binding4.TwoListPanelBinding
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Flowable
import javax.inject.Inject

class SearchResultsView(context: Context, attrs: AttributeSet?) : SearchResultsViewBase(context, attrs), SearchRecentView {

    private val binding = TwoListPanelBinding.inflate(LayoutInflater.from(context), this, true)
    private val previousResultsContainer = binding.panel
    private val noResultsContainer = binding.container
    private val recentContactsList = binding.leftList
    private val recentSearchesList = binding.rightList
    private val noResultsQueryText = binding.leftTitle
    private val noResultsText = binding.rightTitle

    /**
     * init reads these through setUpLists, so they must already be set when init runs.
     */
    @Inject
    internal lateinit var recentSearchPresenter: RecentSearchPresenter
    @Inject
    internal lateinit var recentQuerySearchAdapter: SearchQueryAdapter
    @Inject
    internal lateinit var recentContactAdapter: ContactAdapter

    init {
        setUpLists()
        noResultsText.text = context.getString(R.string.no_results_recent_search)
    }

    private fun setUpLists(){
        recentContactsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recentContactsList.adapter = recentContactAdapter

        recentSearchesList.layoutManager = LinearLayoutManager(context)
        recentSearchesList.adapter = recentQuerySearchAdapter

        // The recents panel starts visible and the no-results area hidden; the host switches them
        // with the two visibility setters.
        previousResultsContainer.visibility = VISIBLE
        noResultsContainer.visibility = GONE

        recentSearchPresenter.also {
            it.attachView(this)
            // The presenter ignores the event value, so this one emission starts a single
            // conversation stream.
            it.subscribeToEvents(Flowable.just("-"))
        }
    }

    override fun showRecentSearches(list: List<String>) {
        recentQuerySearchAdapter.also {
            it.setQueries(list)
            it.notifyDataSetChanged()
        }
    }

    fun getContactClickRelay(): PublishRelay<InboxItem.Conversation> = recentContactAdapter.getClickRelay()
    fun getOnRecentSearchClick(): PublishRelay<String> = recentQuerySearchAdapter.getQueryRelay()

    override fun showConversations(items: List<InboxItem.Conversation>) {
        recentContactAdapter.also {
            it.setContacts(items)
            it.notifyDataSetChanged()
        }
    }

    override fun onAttachedToWindow() {
        recentSearchPresenter.apply {
            // The view is attached before loading, because the presenter skips its update when no
            // view is attached.
            attachView(this@SearchResultsView)
            loadRecentQueries()
        }
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        recentSearchPresenter.detachView()
        super.onDetachedFromWindow()
    }

    override fun onError(error: Throwable) {
        Logger.error(error, "Error")
    }

    fun setNoResultsVisibility(visibility: Int){
        noResultsContainer.visibility = visibility
    }

    fun setRecentsVisibility(visibility: Int){
        previousResultsContainer.visibility = visibility
    }

    /**
     * A null query is ignored; a non-null one is saved to recent searches and shown as the
     * no-results title, and the query list changes only after refresh.
     */
    fun showQuery(query: String?) {
        query?.let {
            recentSearchPresenter.saveQuery(it)
            noResultsQueryText.text = query
        }
    }

    /**
     * Reloads saved queries into the list, for example after showQuery has saved a new one.
     */
    fun refresh() {
        recentSearchPresenter.loadRecentQueries()
    }
}
