/*
 * Runs a tasks screen: a swipe-to-refresh list whose contents and toolbar come from the injected
 * presenter, plus click handlers that open folders, surveys, reports or the survey wizard. On view
 * creation, setupViews sets up the RecyclerView and calls bindPresenter. That method attaches the
 * presenter only if it is not already attached, and on attach wires up the adapter callbacks and
 * the sync event stream. The presenter pushes data back through showTasks, which sets the toolbar
 * subtitle and menu and replaces the adapter items. onDestroyView clears subscriptions and
 * detaches the presenter, so the next view creation attaches it again.
 */
package app.feed

import com.jakewharton.rxrelay2.PublishRelay
import kotlin.collections.lastOrNull
import actions.SurveyLaunchState
import analytics.events.ItemTarget
import analytics.events.TaskItemOpenedByTarget
import analytics2.EntryPoint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isInvisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.R
import app.binding2.RefreshListBinding
import app.bottomsheet.BottomSheetHost
import app.fragment.SnackbarHost
import app.folder2.FolderActionHandler
import app.folder2.LaunchBehaviour
import app.navigation3.NavigationHostResolver
import app.refresh.RefreshEvent
import app.refresh.RefreshView
import app.ui.base.BindingFragment
import app.ui.list.attachBottomSheetTouchListener
import app.wizard.WizardFragment
import com.google.android.material.snackbar.Snackbar
import app.swiperefresh.refreshes
import com.welleno.android.core.data.model.remote.report.ReportFilter
import com.welleno.android.core.data.model.ui.folder.FolderItem
import com.welleno.android.core.data.model.ui.reports.ReportsAction
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import extensions.ViewUtils
import extensions.applyImeInsets
import feed.survey.ValreLio
import folder.FolderItemHolder
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import logging.Logger
import tasks.TasksListItem
import tasks.TasksSyncState
import tasks.TasksSyncState.TasksSyncEvent
import tasks.TasksUiModel

class TasksFragment :
    HiltTasksFragment(),
    TasksView2,
    SnackbarHost,
    BottomSheetHost,
    RefreshView<TasksView2, TasksSyncEvent>,
    BindingFragment<RefreshListBinding> {
    override val screenName = "TasksFragment"

    private val disposables = CompositeDisposable()
    /**
     * Relay that carries sync requests to the presenter; a PublishRelay keeps no value, so an
     * event accepted before the presenter subscribes is lost.
     */
    private val refreshRelay = PublishRelay.create<TasksSyncEvent>()
    @Inject lateinit var tasksAdapter: HomeFeedPresenter
    @Inject override lateinit var presenter: FeedPresenter
    @Inject lateinit var dataManager: com.welleno.android.core.data.DataManager
    @Inject lateinit var folderClickDelegate: FolderActionHandler
    @Inject lateinit var navigationHostResolver: NavigationHostResolver

    private fun navigateToHost() {
        navigate(navigationHostResolver.hostFragment())
    }

    private fun onFolderClicked(item: FolderItem) {
        dataManager.trackEvent(TaskItemOpenedByTarget(ItemTarget.FolderTarget(item.id)))
        folderClickDelegate.openFolderItem(
            FolderItemHolder(item),
            screenAction = EntryPoint.ContextualEntryPoint.TasksScreen,
            launchBehaviour = LaunchBehaviour.BusBehaviour,
        )
    }

    private fun onSurveyClicked(surveyId: String) {
        dataManager.trackEvent(TaskItemOpenedByTarget(ItemTarget.SurveyTarget(surveyId)))
        // If the user has not yet seen the survey wizard, the wizard opens first and its callback
        // opens the survey on the host it hands back; otherwise the survey opens directly.
        if (hasNoData()) {
            navigateWithCallback { navigationFragment ->
                navigateToSurvey(surveyId, navigationFragment)
            }
        } else {
            navigate(
                SurveyFragment.newInstance(SurveyLaunchState(surveyId)),
            )
        }
    }

    private fun navigateToSurvey(surveyId: String, navigationFragment: SnackbarHost) {
        navigationFragment.navigate(
            SurveyFragment.newInstance(SurveyLaunchState(surveyId)),
        )
    }

    private fun openNavigation() {
        navigateWithCallback()
    }

    private fun onReportsClicked() {
        (parentFragment as? com.google.android.material.bottomsheet.BottomSheetDialogFragment)?.dismiss()
        rxEventBus.post(
            ReportsAction(ReportFilter.Actionable),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The container must be non-null here, or the `!!` throws; the view is inflated without
        // attaching, and the fragment system adds it.
        return RefreshListBinding.inflate(inflater, container!!, false).attachBindingTag().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addMenu()
        setupViews()
        setupBackHandler()
        binding.header.toolbar.setTitle(R.string.title)
        binding.header.toolbar.navigationIcon = null
    }

    override fun onResume() {
        super.onResume()
        brandingService.tintToolbar(binding.header.toolbar)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // `clear` rather than `dispose` keeps the composite usable for the subscriptions the next
        // view adds.
        disposables.clear()
        presenter.detach()
        tasksAdapter.onSurveysChanged()
        // Drops the RecyclerView's reference to the injected adapter, because the fragment keeps
        // the adapter after this view is gone.
        binding.recyclerView.adapter = null
        setBackPressHandler(null)
    }

    override fun onError(error: Throwable) {
        Logger.error(error, "Error loading tasks")
    }

    override fun showLoadError(e: Throwable?) {
        // The snackbar's retry action pushes the same forced sync event used on first attach.
        showSnackbar(R.string.loadError) { onRetryClicked() }
    }

    fun showSnackbar(@StringRes messageRes: Int, action: (() -> Unit)?) {
        val snackbar =
            Snackbar.make(container, getString(messageRes), Snackbar.LENGTH_SHORT)
        if (action != null) {
            snackbar.setAction(R.string.retry) { action.invoke() }
        }
        snackbar.show()
    }

    private fun onRetryClicked() {
        refreshRelay.accept(TasksSyncEvent(true))
    }

    override val container: CoordinatorLayout
        get() = binding.coordinator

    override fun setupInsets() {
        binding.header.toolbar.applyImeInsets()
    }

    override val refreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout

    override fun showTasks(model: TasksUiModel) {
        updateToolbarSubtitle(model)

        if (binding.refreshLayout.isInvisible) {
            ViewUtils.showView(binding.refreshLayout, true)
        }

        tasksAdapter.items = model.items
    }

    override fun render(event: TasksSyncEvent?) {
        // Each swipe gesture becomes a RefreshEvent wrapping the event passed in; this runs on
        // every view creation, so the presenter gets a fresh stream bound to the new refresh
        // layout.
        presenter.setEvents(
            binding.refreshLayout.refreshes()
                .map { RefreshEvent(event) }
                .toFlowable(BackpressureStrategy.BUFFER),
        )
    }

    private fun setupViews() {
        binding.recyclerView.adapter = tasksAdapter
        binding.recyclerView.layoutManager = NonPredictiveAnimationLinearLayoutManager(requireContext())

        bindPresenter()
        attachRecyclerView()
    }

    private fun bindPresenter() {
        binding.refreshLayout.isEnabled = true
        // Guards the one-time setup: adapter callbacks, refresh and sync subscriptions, and the
        // first forced sync. This repeats only after onDestroyView detaches the presenter.
        if (!presenter.isAttached) {
            presenter.attach(this)
            tasksAdapter.bindHomeActions(
                onClickMandatoryReadsShowAll = { navigateToHost() },
                onClickMandatoryRead = { onFolderClicked(it) },
                onClickSurvey = { onSurveyClicked(it) },
                onClickHelp = { openNavigation() },
                onClickReports = { onReportsClicked() },
            )
            presenter.subscribeRefresh(Flowable.just(TasksSyncState.Idle))
            // Subscribing before the accept below is what lets the first sync event reach the
            // presenter.
            presenter.subscribeSyncEvents(refreshRelay.toFlowable(BackpressureStrategy.BUFFER))
            refreshRelay.accept(TasksSyncEvent(true))
        }
        subscribeToAdapter()
        render(TasksSyncEvent(true))
    }

    private fun subscribeToAdapter() {
        disposables.add(
            tasksAdapter.getChanges()
                .subscribe {
                    tasksAdapter.items.lastOrNull()
                },
        )
    }

    private fun attachRecyclerView() {
        binding.recyclerView.attachBottomSheetTouchListener(this)
    }

    private fun updateToolbarSubtitle(uiModel: TasksUiModel) {
        // A Separator in the items switches the menu label to the no-data string and clears the
        // subtitle. Otherwise the subtitle is the plural count, so a taskCount of 3 gives the
        // quantity form for 3.
        if (uiModel.items.contains(TasksListItem.Separator)) {
            binding.header.toolbar.subtitle = null
            addMenu(R.string.noData)
        } else {
            addMenu()
            binding.header.toolbar.subtitle = resources.getQuantityString(
                R.plurals.tasksCount,
                uiModel.taskCount,
                uiModel.taskCount,
            )
        }
    }

    private fun hasNoData(): Boolean = !dataManager.hasSeenSurveyWizard

    private var menuProvider: TasksFragmentMenuProvider? = null

    private fun addMenu(@StringRes menuRes: Int = R.string.close) {
        // Removes the previous provider first, so repeated calls from showTasks replace the menu
        // item instead of stacking them.
        menuProvider?.let { binding.header.toolbar.removeMenuProvider(it) }
        menuProvider = TasksFragmentMenuProvider(menuRes, this)
        binding.header.toolbar.addMenuProvider(menuProvider!!)
    }

    private fun navigateWithCallback(callback: ((SnackbarHost) -> Unit)? = null) {
        // With a null callback, as openNavigation passes, the wizard opens with no follow-up
        // survey.
        navigate(WizardFragment.newInstance(ValreLio.surveyWizardModel(), callback))
    }

    private fun navigateBackOrPop() {
        // Pops a child entry while `isActive()` holds; otherwise it pops the parent manager's back
        // stack.
        if (isActive()) {
            popChild()
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    private fun setupBackHandler() {
        setBackPressHandler {
            navigateBackOrPop()
            // Returning true marks the back press as consumed.
            true
        }
    }

    internal fun onBackClicked() {
        navigateBackOrPop()
    }

    companion object {
        val TAG: String = TasksFragment::class.java.name

        fun newInstance() = TasksFragment()
    }
}
