/*
 * Shows a toolbar above a list of feed users for one event and leaves the screen by popping the
 * back stack. Subclasses assign the presenter before onCreateView, which attaches this view to it.
 * onViewCreated then wires the list, runs the presenter's action once and feeds the presenter's
 * load stream from a relay. Destroying the view drops the adapter and disposes the presenter's
 * work.
 */
package app.feed.audience

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import app.binding3.ToolbarListBinding
import app.di.ResourceIds
import app.di.ResourceStrings
import app.fragment.SnackbarHost
import app.ui.base.BindingFragment
import app.ui.base.BaseFragment
import app.util.rx.Relay
import com.welleno.android.core.data.model.ui.feed.FeedUser
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import extensions.applyImeInsets
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable

abstract class BaseFeedUsersFragment :
    BaseFragment(),
    FeedUserView,
    SnackbarHost,
    BindingFragment<ToolbarListBinding> {
    lateinit var presenter: FeedUsersPresenter
    /**
     * Set on the instance before the view is created; if it is left unset, onViewCreated leaves
     * the screen instead of loading.
     */
    lateinit var eventId: String
    private val disposables = CompositeDisposable()
    abstract val adapter: FeedUserViewModel
    private val eventsRelay: Relay<FeedUsersEvent> = Relay.create()

    private fun setupMenu() {
        binding.toolbar.addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(
                    menu: Menu,
                    menuInflater: MenuInflater,
                ) {
                    // Cleared first so that a repeated onCreateMenu call does not add a second
                    // Done item.
                    menu.clear()
                    menu.add(
                        Menu.NONE,
                        ResourceIds.menuDone,
                        Menu.NONE,
                        ResourceStrings.menuDoneTitle,
                    ).apply {
                        setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    }
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return when (menuItem.itemId) {
                        ResourceIds.menuDone -> {
                            navigateBack()
                            true
                        }

                        else -> false
                    }
                }
            },
        )
    }

    private fun setupNavigation() {
        binding.toolbar.setNavigationOnClickListener { navigateBack() }
    }

    /**
     * Open so subclasses can change how the screen is left; the Done item, the toolbar navigation
     * and the missing-event check all go through here.
     */
    open fun navigateBack() {
        parentFragmentManager.popBackStack()
    }

    /** While loading, the list takes no input. */
    private fun setLoading(loading: Boolean) {
        view?.isEnabled = !loading
    }

    override fun applyToolbarInsets() {
        binding.toolbar.applyImeInsets()
    }

    /**
     * Replaces the whole list and redraws every row; no per-item diff is made.
     */
    override fun showUsers(feedUsers: List<FeedUser>) {
        adapter.setItems(feedUsers)
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        presenter.attachView(this)
        return ToolbarListBinding.inflate(inflater, container, false).attachBindingTag().root
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the RecyclerView drop its hold on it before the view goes
        // away.
        binding.list.adapter = null
        disposables.clear()
        // Disposes the presenter's load and action subscriptions, so no later result reaches this
        // destroyed view.
        presenter.onDestroy()
        super.onDestroyView()
    }

    @SuppressLint("RestrictedApi", "RtlHardcoded")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Without an event there is nothing to show, so leave the screen
        if (!::eventId.isInitialized) {
            navigateBack()
            return
        }

        setLoading(false)
        // Must be set before the adapter is attached to the list, because RecyclerView refuses to
        // change stable ids once the adapter has observers.
        adapter.setHasStableIds(true)
        binding.list.let {
            it.adapter = adapter
            it.layoutManager = NonPredictiveAnimationLinearLayoutManager(requireContext())
        }
        // Runs the presenter's action once for this event; the only thing it sends back to this
        // view is an error.
        presenter.performAction(Flowable.just(FeedUsersEvent(eventId)))
        // loadUsers subscribes to the relay before the event is accepted, so the load chain is
        // already listening when the first request arrives.
        presenter.loadUsers(eventsRelay.toFlowable(BackpressureStrategy.BUFFER))
        eventsRelay.accept(FeedUsersEvent(eventId))

        setupNavigation()
        // When isActive() is true, a Done item takes the place of the navigation icon; both leave
        // through navigateBack.
        if (isActive()) {
            setupMenu()
            binding.toolbar.navigationIcon = null
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
