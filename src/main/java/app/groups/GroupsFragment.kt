/*
 * Shows a groups list for a GroupQuery and feeds GroupsPresenter two streams. The events relay
 * drives syncing: onViewCreated subscribes it through observeSync, then pushes an initial
 * GroupsUiEvent(0). Later events come from adapter change counts and from group invalidations on
 * the event bus. The list itself is loaded through observeGroups from a single event, and the
 * presenter reloads it after its first finished sync. Clicks on group rows become
 * GroupDetailAction posts, and showTitle and query are kept across recreation through the
 * saved-state bundle.
 */
package app.groups

import com.jakewharton.rxrelay2.PublishRelay
import actions.GroupDetailAction
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.base.BindingFragment
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.action.InvalidateActions
import com.welleno.android.core.data.model.ui.groups.GroupQuery
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import app.binding2.RefreshListBinding
import dev.chrisbanes.insetter.applyInsetter
import app.groups2.GroupsUiEvent
import extensions.applyTopInsets
import extensions.setVisible
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import app.refresh.RefreshView

class GroupsFragment : fragment.BaseFragment(), GroupsView, RefreshView<GroupsView, String>, BindingFragment<RefreshListBinding> {

    override val screenName = "GroupsFragment"

    companion object {
        private val tag: String = GroupsFragment::class.java.name

        fun getTag(): String {
            return tag
        }

        /**
         * The values are set as fields, so after the system recreates the fragment they come back
         * only from the bundle written in onSaveInstanceState.
         */
        fun newInstance(showTitle: Boolean, groupQuery: GroupQuery): GroupsFragment {
            return GroupsFragment().apply {
                this.showTitle = showTitle
                query = groupQuery
            }
        }
    }

    private var showTitle = false
    private val disposables = CompositeDisposable()

    private val events = PublishRelay.create<GroupsUiEvent>()
    private var query = GroupQuery.teamsList(false)

    lateinit var presenter: GroupsPresenter
    lateinit var groupsAdapter: GroupsAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injecting only while presenter is unset keeps the same presenter if the fragment is
        // attached again, so attachView can replay its cached items.
        if (!::presenter.isInitialized) (dagger.hilt.android.internal.managers.FragmentComponentManager(this).generatedComponent() as GroupsInjector).inject(this)
    }

    override fun getConnectionPresenter() = presenter

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout = binding.refreshLayout

    /**
     * Loading and empty states reach the list as Loading and Empty rows built by the presenter, so
     * these callbacks do nothing.
     */
    override fun showLoading() {}

    override fun showContent() {}

    override fun showError(error: Throwable) = onError(error)

    override val container: View
        get() {
            return binding.coordinator
        }

    override fun showItems(items: List<DiffItem>) {
        groupsAdapter.setItems(items)
    }

    override fun setupInsets() {
        if (showTitle) {
            binding.header.layout.applyTopInsets()
        }
        binding.recyclerView.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }
    }

    private fun observeInvalidations() {
        disposables.add(
            rxEventBus
                .observe(InvalidateActions.Groups.javaClass)
                .subscribe {
                    events.accept(GroupsUiEvent())
                }
        )
    }

    private fun observeCounts() {
        // Each count from the adapter becomes an event on the relay, which observeSync turns into
        // another sync.
        disposables.add(groupsAdapter.getChanges().subscribe { integer -> events.accept(GroupsUiEvent(integer)) })
    }

    private fun observeItemClicks() {
        disposables.add(groupsAdapter.itemSubject.subscribe { item ->
            item.id?.let {
                rxEventBus.post(GroupDetailAction(it, item.isMember == true))
            }
        })
    }

    /* START LIFECYCLE */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // Restored values override the ones set by newInstance, and the keys must match those
        // written in onSaveInstanceState.
        if (bundle != null) {
            showTitle = bundle.getBoolean("SHOULD_SHOW_TITLE")
            bundle.getParcelable<GroupQuery>("GROUP_QUERY")?.let {
                query = it
            }
        }
        return RefreshListBinding.inflate(inflater, group!!, false).attachBindingTag().root
    }

    override fun onDestroyView() {
        // Detaching the presenter first stops results from reaching a view that is being torn
        // down, and nulling the adapter lets the list let go of the groupsAdapter field's
        // instance.
        presenter.detachView()
        disposables.clear()
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onError(e: Throwable?) {
        timber.log.Timber.Forest.e(e, "Error syncing groups")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("SHOULD_SHOW_TITLE", showTitle)
        outState.putParcelable("GROUP_QUERY", query)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        if (showTitle) {
            binding.header.toolbar.title = getString(query.listTitle)
            binding.header.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        } else {
            binding.header.layout.setVisible(false)
        }

        groupsAdapter.attachToFragment(this)
        binding.recyclerView.adapter = groupsAdapter
        binding.recyclerView.layoutManager = NonPredictiveAnimationLinearLayoutManager(getSafeContext())

        presenter.attachView(query, this)

        // observeSync must subscribe before GroupsUiEvent(0) is pushed, because a PublishRelay
        // drops events that arrive with no subscriber; BUFFER queues relay events instead of
        // dropping them.
        presenter.observeSync(events.toFlowable(BackpressureStrategy.BUFFER))
        events.accept(GroupsUiEvent(0))
        presenter.observeGroups(Flowable.just(GroupsUiEvent()))

        observeItemClicks()
        observeCounts()
        observeInvalidations()
        subscribeSwipeRefresh()
    }
}
