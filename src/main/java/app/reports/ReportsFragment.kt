/*
 * Shows a list of reports for one filter, actionable or actioned, with swipe-to-refresh. When its
 * view is created it restores the filter and then builds the menu, recycler and title, and
 * bindPresenter attaches it to the presenter once, handing over a fetch stream, a sync stream fed
 * by filterRelay and a swipe stream. The presenter answers through render, showResolution,
 * showError and onRetry. Row clicks either open a report or ask the user to confirm a resolution,
 * and a confirmed choice goes to presenter.resolveReport. Dialogs and subscriptions made here are
 * released in onDestroyView.
 */
package app.reports

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.MenuProvider
import androidx.core.view.isInvisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding2.RefreshListBinding
import app.feed.BadgeStyle
import app.feed.ColorRes
import app.feed.Ids
import app.feed.ReportPlurals
import app.feed.ReportTexts
import app.refresh.RefreshEvent
import app.refresh.RefreshView
import app.reports.ReportsEvent.ReportsFetchEvent
import app.reports.ReportsEvent.ReportsSyncEvent
import app.reports4.ReportResolution
import app.swiperefresh.refreshes
import app.ui.base.BaseFragment
import app.ui.base.BindingFragment
import app.util.CollectionUtils
import app.util.getParcelableCompat
import app.util.resolveColor
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.model.remote.report.ReportFilter
import com.welleno.android.core.data.model.ui.base.HelpAction
import com.welleno.android.core.data.model.ui.reports.ReportDetailAction
import com.welleno.android.core.data.model.ui.reports.ReportsAction
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import com.jakewharton.rxrelay2.PublishRelay
import extensions.applyImeInsets
import extensions.applyPadding
import extensions.defaultPaddingPx
import extensions.halfPaddingPx
import extensions.loadTintedDrawable
import extensions.ViewUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import logging.Logger

class ReportsFragment :
    BaseFragment(), ReportsView, BindingFragment<RefreshListBinding>, RefreshView<ReportsView, ReportsSyncEvent> {

    /**
     * Injected adapter; bindPresenter registers its row delegates, and onDestroyView unhooks it
     * from the recycler.
     */
    @Inject
    lateinit var adapter: ReportItemsBuilder

    @Inject
    override lateinit var presenter: ReportsPresenter

    override val screenName: String = "ReportsFragment"

    /**
     * Holds subscriptions made for the current view; onDestroyView clears it rather than disposing
     * it, so it can take new ones when the view is recreated.
     */
    private val disposables = CompositeDisposable()

    /** Dialogs shown from this screen; they are dismissed with its view. */
    private val dialogs = mutableListOf<Dialog>()

    /**
     * Every dialog opened here goes through this so onDestroyView can dismiss it along with the
     * view.
     */
    private fun registerDialog(dialog: Dialog) {
        dialogs.add(dialog)
    }

    /**
     * Source of sync requests: the first one comes from bindPresenter and later ones from onRetry.
     * As a PublishRelay it passes values only to subscribers that are already present.
     */
    private val filterRelay: PublishRelay<ReportsSyncEvent> = PublishRelay.create()

    override val container: CoordinatorLayout
        get() = binding.coordinator

    /**
     * Which reports are shown; set by newInstance, restored from saved state in onViewCreated, and
     * read by the menu, title, subtitle and every sync event. Defaults to Actionable.
     */
    private var filter: ReportFilter = ReportFilter.Actionable

    /**
     * Only the actionable list gets a subtitle; both the plural form and the shown number come
     * from the size of outstandingCount, so a size of 3 picks the plural form and fills in 3.
     */
    private fun updateSubtitle(model: ReportsUiModel) {
        if (filter == ReportFilter.Actionable) {
            binding.header.toolbar.subtitle = resources.getQuantityString(
                ReportPlurals.actionableReports,
                model.outstandingCount.size,
                model.outstandingCount.size
            )
        }
    }

    /**
     * The menu exists only on the actionable list; its single item asks, through the event bus, to
     * open the actioned list.
     */
    private fun setupMenu() {
        if (filter == ReportFilter.Actioned) {
            Logger.log.info("Not inflating menu, we only show that for actionable reports")
            return
        }

        binding.header.toolbar.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Cleared first so that a repeated onCreateMenu does not add the item twice.
                menu.clear()
                val actionable =
                    menu.add(Menu.NONE, Ids.showActioned, Menu.NONE, ReportTexts.viewActionedReports)
                actionable.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                actionable.setIcon(BadgeStyle.actionedIcon)
                // Tinted with the brand's secondary colour only when the item actually has an
                // icon.
                actionable.icon?.let {
                    brandingService.tintDrawable(it, brandingService.getSecondary())
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    Ids.showActioned -> {
                        // Returning true marks the click as handled; any other id returns false
                        // and is left to other handlers.
                        rxEventBus.post(ReportsAction(ReportFilter.Actioned))
                        true
                    }
                    else -> false
                }
            }
        })
    }

    /**
     * Adapter and layout manager are set before bindPresenter, which may start delivering items to
     * them.
     */
    private fun setupRecycler() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = NonPredictiveAnimationLinearLayoutManager(requireContext())
        bindPresenter()
    }

    private fun popBackStack() {
        parentFragmentManager.popBackStack()
    }

    private fun openBestPractice() {
        rxEventBus.post(HelpAction.ReportsBestPractice)
    }

    private fun openReport(reportId: String) {
        rxEventBus.post(ReportDetailAction(reportId))
    }

    /**
     * Picks the title, message and button text for the resolution, so Closed gives the close
     * texts. Only the positive button calls presenter.resolveReport; cancel just dismisses the
     * dialog.
     */
    private fun confirmResolution(reportId: String, resolution: ReportResolution) {
        val title: Int
        val message: Int
        val positive: Int
        when (resolution) {
            ReportResolution.Deleted -> {
                title = ReportTexts.deleteReportTitle
                message = ReportTexts.deleteReportMessage
                positive = ReportTexts.delete
            }

            ReportResolution.Closed -> {
                title = ReportTexts.closeReportTitle
                message = ReportTexts.closeReportMessage
                positive = ReportTexts.close
            }
        }
        // Registered so the dialog is dismissed if the view goes away while it is still open.
        registerDialog(
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive) { _, _ ->
                    presenter.resolveReport(reportId, resolution)
                }.setNegativeButton(ReportTexts.cancel) { di, _ ->
                    di.dismiss()
                }.show()
        )
    }

    private fun updateTitle() {
        binding.header.toolbar.setTitle(
            when (filter) {
                ReportFilter.Actionable -> ReportTexts.actionableReportsTitle
                ReportFilter.Actioned -> ReportTexts.actionedReportsTitle
            }
        )
    }

    private fun subscribeItems() {
        disposables.add(adapter.getChanges().subscribe { integer ->
            CollectionUtils.firstOrNull(adapter.getItems())
        })
    }

    /**
     * Routes row clicks: a selection opens the report at once, while a resolution first needs the
     * user's confirmation.
     */
    private fun handleReportAction(event: ReportEvent) {
        when (event) {
            is ReportEvent.ReportSelected -> openReport(event.reportId)
            is ReportEvent.ReportResolved -> confirmResolution(event.reportId, event.reportResolution)
        }
    }

    /**
     * Called after a resolution; shows a short message saying whether the report was deleted or
     * closed.
     */
    override fun showResolution(reportResolution: ReportResolution) {
        val y = when (reportResolution) {
            ReportResolution.Deleted -> ReportTexts.reportDeleted
            ReportResolution.Closed -> ReportTexts.reportClosed
        }
        Snackbar.make(binding.coordinator, y, BaseTransientBottomBar.LENGTH_SHORT)
            .show()
    }

    /**
     * The retry action is added only when a callback is given; with null the snackbar just shows
     * the message.
     */
    fun showSnackbar(@StringRes messageRes: Int, action: (() -> Unit)?) {
        val snackbar = Snackbar.make(container, getString(messageRes), BaseTransientBottomBar.LENGTH_SHORT)
        if (action != null) {
            snackbar.setAction(ReportTexts.retry) { action() }
        }
        snackbar.show()
    }

    /**
     * Shows one generic message for any error; logError is where the details go.
     */
    override fun showError(error: Throwable) {
        Snackbar.make(binding.coordinator, ReportTexts.genericError, BaseTransientBottomBar.LENGTH_SHORT).show()
    }

    override fun logError(error: Throwable) {
        Logger.log.error(error, "Error loading reports")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RefreshListBinding.inflate(inflater, container!!, false).attachBindingTag().root
    }

    override fun setupToolbar() {
        binding.header.toolbar.applyImeInsets()
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout = binding.refreshLayout

    /**
     * Each swipe becomes a RefreshEvent carrying the event passed in here, so the filter is fixed
     * at bind time; BUFFER keeps every swipe if the presenter falls behind.
     */
    override fun bindRefresh(event: ReportsSyncEvent?) {
        presenter.setEvents(binding.refreshLayout
            .refreshes()
            .map { RefreshEvent(event) }
            .toFlowable(BackpressureStrategy.BUFFER)
        )
    }

    /**
     * Dismisses open dialogs, drops this view's subscriptions and detaches the adapter from the
     * recycler, because the adapter is a fragment field and outlives the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dialogs.forEach { it.dismiss() }
        dialogs.clear()
        disposables.clear()
        presenter.onDestroy()
        binding.recyclerView.adapter = null
    }

    override fun onResume() {
        super.onResume()
        brandingService.tintToolbar(binding.header.toolbar)
    }

    /**
     * Saves the filter so that a recreated fragment, which starts with the Actionable default,
     * shows the same list.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(
            KEY_FILTER,
            filter
        )
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarVisible = false
        binding.recyclerView.setBackgroundColor(requireContext().resolveColor(ColorRes.listBackground))
        binding.recyclerView.applyPadding(
            bottom = requireContext().defaultPaddingPx,
            top = requireContext().halfPaddingPx
        )

        // Restored before setupMenu, setupRecycler and updateTitle, all of which read filter;
        // without a saved value the current one stays.
        savedInstanceState?.let { bundle ->
            filter = bundle.getParcelableCompat(KEY_FILTER, ReportFilter::class.java) ?: filter
        }

        setupMenu()
        setupRecycler()
        updateTitle()
        binding.header.toolbar.navigationIcon =
            requireContext().loadTintedDrawable(BadgeStyle.backIcon, brandingService.getSecondary())
        binding.header.toolbar.setNavigationOnClickListener { popBackStack() }
    }

    /**
     * The list is faded in only while it is still invisible, so only the first render animates;
     * later renders just update the subtitle and the items.
     */
    override fun render(model: ReportsUiModel) {
        updateSubtitle(model)
        if (binding.refreshLayout.isInvisible) ViewUtils.setVisibleAnimated(binding.refreshLayout, true)
        adapter.submitList(model.items)
    }

    /**
     * Retrying pushes a new sync event for the current filter through filterRelay, which the
     * presenter already receives.
     */
    override fun onRetry(e: Throwable?) = showSnackbar(ReportTexts.loadReportsFailed) {
        filterRelay.accept(ReportsSyncEvent(true, filter))
    }

    /**
     * Runs on every view creation. The attach branch runs only while the presenter has no view
     * attached, so delegates are added and streams handed over just once; the items subscription
     * and the swipe binding are set up on every call.
     */
    private fun bindPresenter() {
        binding.refreshLayout.isEnabled = true

        if (!presenter.isViewAttached()) {
            presenter.attachView(this)
            adapter.buildItems(
                onClickHelp = ::openBestPractice,
                onClickReport = ::handleReportAction
            )

            presenter.fetchReports(
                Flowable.just(
                    ReportsFetchEvent(
                        filter
                    )
                )
            )

            // The sync stream is handed over before the first accept below, because a PublishRelay
            // drops values sent before anyone subscribes.
            presenter.syncReports(
                filterRelay.toFlowable(BackpressureStrategy.BUFFER)
            )

            // Starts the first sync for the current filter.
            filterRelay.accept(ReportsSyncEvent(true, filter))
        }

        subscribeItems()
        bindRefresh(ReportsSyncEvent(true, filter))
    }

    companion object {
        private const val KEY_FILTER = "FILTER"

        val CLASS_NAME: String = ReportsFragment::class.java.name

        /**
         * Sets the filter directly on the new instance; after recreation it comes back from the
         * saved state instead.
         */
        fun newInstance(reportFilter: ReportFilter): ReportsFragment {
            val fragment = ReportsFragment()
            fragment.filter = reportFilter
            return fragment
        }
    }
}
