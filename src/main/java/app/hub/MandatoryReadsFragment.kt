/*
 * Shows a list of hub items in a recycler, with pull-to-refresh, an error view and a retry button,
 * all driven by HubFoldersPresenter. Setup in onViewCreated binds the adapter, attaches the
 * presenter and hands it a relay of SyncRequest events. A sync request is pushed once at start,
 * again on each adapter change and on each retry click. The presenter answers through
 * onReadsLoaded and onLoadError, which switch between list and error view depending on whether the
 * first item is a loading placeholder. onDestroyView detaches the presenter and clears the
 * subscriptions, so a recreated view starts from a fresh setup.
 */
package app.hub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welleno.android.core.data.model.ui.folder.HubItem
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import app.bottomsheet.BottomSheetHost
import app.fragment.SnackbarHost
import app.folder2.FolderActionHandler
import app.folder2.FolderScreen
import app.refresh.RefreshView
import app.ui.base.BindingFragment
import app.ui.binding.FragmentMandatoryReadsBinding
import app.ui.list.attachBottomSheetTouchListener
import core.R
import dagger.hilt.android.AndroidEntryPoint
import extensions.applyNavigationBarsInsets
import extensions.applyStatusBarsInsets
import folder.sync.HubClickHandler
import logging.Logger
import relay.EventRelay
import hub.SuggestedHubController
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@AndroidEntryPoint
class MandatoryReadsFragment : HubBaseFragment(), HubScreen, RefreshView<HubScreen, String>, FolderScreen, SnackbarHost,
    HubClickHandler, BottomSheetHost, BindingFragment<FragmentMandatoryReadsBinding> {

    companion object {
        val TAG: String = MandatoryReadsFragment::class.java.name

        fun newInstance(): MandatoryReadsFragment = MandatoryReadsFragment()
    }

    @Inject
    override lateinit var presenter: HubFoldersPresenter

    override val screenName: String = "MandatoryReadsFragment"

    override val fragment: Fragment
        get() = this

    @Inject
    lateinit var adapter: SuggestedHubController

    @Inject
    override lateinit var folderClickDelegate: FolderActionHandler

    /**
     * Relay of sync requests fed by the first load, by adapter changes and by the retry button.
     * The presenter reads it as a Flowable with DROP, so requests that arrive while downstream is
     * busy are discarded rather than queued.
     */
    private val readsSubject = EventRelay.create<SyncRequest>()
    /**
     * Holds the adapter subscriptions made in initialise; cleared in onDestroyView so they do not
     * outlive the view binding.
     */
    private val disposables = CompositeDisposable()

    private fun initialise() {
        // Gives the adapter its loading drawable before the adapter is set on the recycler.
        adapter.bindPipeline(R.drawable.item_folder_loading, 1)
        binding.folderRecycler.adapter = adapter
        binding.folderRecycler.layoutManager = NonPredictiveAnimationLinearLayoutManager(requireContext())
        // The presenter is attached before the sync stream is subscribed and before the first
        // request is pushed, so results always have a screen to reach.
        presenter.attach(this)
        presenter.subscribeSync(readsSubject.toFlowable(BackpressureStrategy.DROP))
        // Every change reported by the adapter queues another sync through the same relay.
        disposables.add(adapter.getChanges().subscribe { readsSubject.accept(SyncRequest) })

        // Load initial data
        readsSubject.accept(SyncRequest)
        // Hub items are requested once through a single-element stream, separate from the sync
        // relay.
        presenter.subscribeHubItems(Flowable.just(SyncRequest))
        observeItems()
        setupRetryClick()
        subscribeSwipeRefresh()
    }

    private fun detachPresenter() {
        presenter.detach()
    }

    private fun handleBack(): Boolean {
        if (isActive()) {
            closeScreen()
        } else {
            parentFragmentManager.popBackStack()
        }
        // Always reports the back press as handled, whichever branch ran.
        return true
    }

    private fun observeItems() {
        disposables.add(adapter.events.subscribe { item -> eventHandler(item) })
    }

    private fun setupRetryClick() {
        binding.retryButton.setOnClickListener { readsSubject.accept(SyncRequest) }
    }

    /**
     * Every delivery stops the refresh spinner and re-enables pull-to-refresh. The list is
     * revealed only when the first item is not a loading placeholder: [Loading] leaves visibility
     * unchanged, [Folder, ...] shows the list and hides the error. An empty list also reveals the
     * list, because firstOrNull gives null. The items reach the adapter in every case.
     */
    override fun onReadsLoaded(reads: List<HubItem>) {
        swipeRefresh?.isRefreshing = false
        swipeRefresh?.isEnabled = true
        // Only swap in the list once the first item is real content
        val isShowingLoading = reads.firstOrNull() is HubItem.Loading
        if (!isShowingLoading) {
            binding.folderRecycler.visibility = View.VISIBLE
            binding.errorView.visibility = View.GONE
        }
        adapter.setItems(reads)
    }

    /**
     * Pull-to-refresh is disabled on error, leaving the retry button as the way to reload. The
     * error view replaces the list only while the adapter still starts with a loading placeholder,
     * so a list that has already loaded stays visible after a failed refresh.
     */
    override fun onLoadError(e: Throwable?) {
        swipeRefresh?.isRefreshing = false
        swipeRefresh?.isEnabled = false
        val isShowingLoading = adapter.items.firstOrNull() is HubItem.Loading
        if (isShowingLoading) {
            binding.folderRecycler.visibility = View.GONE
            binding.errorView.visibility = View.VISIBLE
        }
        Logger.error(e, "Error loading folders")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewBinding = FragmentMandatoryReadsBinding.inflate(layoutInflater, container, false).attachBindingTag()
        return viewBinding.root
    }

    override fun onDestroyView() {
        // Teardown runs before super so that no presenter callback or adapter event touches the
        // binding after the view is gone.
        detachPresenter()
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set title
        binding.toolbar.title.setText(R.string.mandatory_reads)

        // Set up navigation button click
        binding.toolbar.backButton.setOnClickListener {
            handleBack()
        }

        // Register back press handler
        setBackPressHandler {
            handleBack()
        }

        if (!isActive()) {
            setNavigationEnabled(false)
        }
        // initialise runs after the toolbar and back handling are wired, and reads binding, so it
        // needs the inflated view.
        initialise()
        binding.folderRecycler.attachBottomSheetTouchListener(this)
    }

    override val swipeRefresh: SwipeRefreshLayout
        get() = binding.swipeToRefresh

    override fun applyInsets() {
        binding.appbar.applyStatusBarsInsets()
        binding.folderRecycler.applyNavigationBarsInsets()
    }

    override val container: CoordinatorLayout
        get() = binding.wrapper
}
