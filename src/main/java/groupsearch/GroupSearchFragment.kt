/*
 * Hosts the group search results and pages through them. onViewCreated builds the adapter from the
 * Search handed to create, attaches the presenters and lets the presenter consume SearchQuery
 * events from eventSubject. Each countSubject emission asks for the next page while pending is
 * set. onSearchChanged then replaces the list for a new query or appends to it for the same one,
 * and updates pending and the page token. Row taps flow from the adapter through groupClickRelay
 * to groupConsumer.
 */
package groupsearch

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.welleno.android.core.data.model.ui.Search
import com.welleno.android.core.data.model.ui.groups.GroupItem
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import relay.EventRelay
import app.search4.SearchQuery
import app.search4.BaseSearchFragment

private const val SCREEN_NAME = "GroupSearchFragment"

/**
 * Fragment which extends [BaseSearchFragment] to display searched Groups using [GroupListAdapter]
 */
class GroupSearchFragment : BaseSearchFragment() {

    lateinit var groupSearchPresenter: GroupSearchPresenter

    private val groupClickRelay = EventRelay.create<GroupItem>()
    private var groupListAdapter: GroupListAdapter?=null

    ///////////////////////////////////////////////////////////////////////////
    // Fragment Lifecycle Methods
    ///////////////////////////////////////////////////////////////////////////



    override fun onDestroyView() {
        // The presenter is detached before super tears the view down, so it stops driving a view
        // that no longer exists.
        groupSearchPresenter.detachView()
        super.onDestroyView()
    }



    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        groupListAdapter = GroupListAdapter(this,groupClickRelay).apply {
            // Stable ids depend on GroupListAdapter.getItemId, which hashes each group id.
            setHasStableIds(true)
        }


        groupSearchPresenter.attachView(this)
        invitePeoplePresenter.attachView(this)


        // The presenter subscribes to eventSubject here, before the paging subscription below can
        // emit page requests into it.
        groupSearchPresenter.subscribeQueries(eventSubject)
        binding.recyclerView.adapter = groupListAdapter
        binding.recyclerView.layoutManager = NonPredictiveAnimationLinearLayoutManager(requireContext())

        groupListAdapter?.run {
            setItems(search.groups.elements)
            showAll = true
        }
        // The first page's hasMore seeds pending, which decides whether a count emission requests
        // another page.
        pending = search.groups.hasMore
        groupListAdapter?.notifyDataSetChanged()

        groupListAdapter?.countSubject?.let { countSubject ->
            disposables.add(
                countSubject
                    .subscribe { count ->
                        // Request the next page of groups for the current query.
                        if (pending) {
                            eventSubject.accept(SearchQuery(search.query, groupListAdapter?.pageId))
                        }
                    }
            )
        }
        disposables.add(
            groupClickRelay.subscribe(groupConsumer)
        )

        super.onViewCreated(view, savedInstanceState)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Fragment Override Methods
    ///////////////////////////////////////////////////////////////////////////


    override val screenName: String
        get() = SCREEN_NAME

    ///////////////////////////////////////////////////////////////////////////
    // BaseSearchFragment Override Methods
    ///////////////////////////////////////////////////////////////////////////
    override fun onSearchChanged(search: Search) {

        // A query that differs from the current one replaces the list; the same query means a
        // further page, so its groups are appended.
        if (this.search.query != search.query) {
            groupListAdapter?.setItems(search.groups.elements)
        } else {
            groupListAdapter?.addItems(search.groups.elements)
        }

        super.onSearchChanged(search)
        pending = search.groups.hasMore
        // The stored page token is what the next SearchQuery sends as pageId.
        this.groupListAdapter?.pageId = search.pageToken
    }



    companion object {
        fun create(search: Search?): GroupSearchFragment {
            return GroupSearchFragment().apply {
                // A null search throws here, at creation time.
                this.search = search!!
            }
        }
    }

}
