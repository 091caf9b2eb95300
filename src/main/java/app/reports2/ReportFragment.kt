/*
 * Shows one report's details as a list with moderation buttons, and links the view to an injected
 * presenter through Rx streams. When the view is created, the recycler is set up; this attaches
 * the presenter once, gives it a single load event and a relay-backed sync stream, and pushes a
 * first sync. Pull-to-refresh gestures become refresh events that carry the same sync intent. The
 * presenter's results arrive through showModel, showError, showResolution and showLoadError, which
 * update the adapter, the Compose buttons and snackbars. Picking a resolution opens a confirmation
 * dialog whose positive button forwards the choice to the presenter.
 */
package app.reports2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.ListScreenBinding
import app.folder2.FolderActionHandler
import app.navigation3.NavigationHostResolver
import app.refresh.RefreshEvent
import app.refresh.RefreshView
import app.reports2.ReportDetailEvent.LoadReportEvent
import app.reports2.ReportDetailEvent.SyncReportEvent
import app.reports.ReportEvent
import app.reports.ReportTarget
import app.reports3.ReportResolutionButtons
import app.reports4.ReportResolution
import app.tasks.R
import app.ui.base.BindingFragment
import app.util.getColorCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.model.ui.feed.FeedEventDetailAction
import com.welleno.android.core.data.model.ui.story.StoryAction
import com.welleno.android.core.ui.base.activity.DialogHost
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import extensions.applyImeInsets
import extensions.applyNavigationBarsInsets
import extensions.applyPadding
import extensions.defaultPaddingPx
import extensions.horizontalPadding
import extensions.loadTintedDrawable
import extensions.setVisible
import extensions.topPadding
import fragment.BaseFragment
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes

@Suppress("TooManyFunctions")
class ReportFragment :
  HiltReportFragment(),
  ReportDetailView,
  RefreshView<ReportDetailView, SyncReportEvent>,
  DialogHost,
  BindingFragment<ListScreenBinding> {

  /**
   * Set by newInstance or restored in onViewCreated; being lateinit, reading it before either
   * assignment throws.
   */
  private lateinit var reportId: String

  @Inject
  lateinit var adapter: ReportDetailController

  @Inject
  override lateinit var presenter: ReportDetailPresenter

  @Inject
  lateinit var folderActionHandler: FolderActionHandler

  @Inject
  lateinit var navigationHostResolver: NavigationHostResolver

  private val tag = "ReportFragment"
  private val disposables = CompositeDisposable()
  /**
   * Every SyncReportEvent accepted here reaches presenter.syncReport, both the first sync in
   * loadReport and each retry from the load-error snackbar, because the relay's Flowable is handed
   * over once with a buffering strategy.
   */
  private val resolveRelay: com.jakewharton.rxrelay2.PublishRelay<SyncReportEvent> = com.jakewharton.rxrelay2.PublishRelay.create()
  /**
   * Only the most recent holder is kept; setDialogHolder dismisses the earlier one before
   * replacing it.
   */
  private var dialogHolder: DialogHost.DialogHolder? = null

  override val screenName: String
    get() = tag

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val binding = ListScreenBinding.inflate(inflater, container, false)
    return binding.attachBindingTag().root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Stops the presenter's work and the adapter-change subscription that belong to this view.
    presenter.dispose()
    disposables.clear()
    // The injected adapter outlives the view, so it is detached from the destroyed RecyclerView.
    binding.recyclerView.adapter = null
  }

  override fun onResume() {
    super.onResume()
    brandingService.tintToolbar(binding.toolbar)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // Uses the same key that onViewCreated reads, so a recreated fragment shows the same report.
    outState.putString("REPORT_ID", reportId)
    super.onSaveInstanceState(outState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    navigationVisible = false

    binding.recyclerView.setBackgroundColor(requireContext().getColorCompat(R.color.report_background))
    binding.recyclerView.applyPadding(bottom = requireContext().defaultPaddingPx)

    // A saved id takes priority over the field. On a first creation there is no bundle, so the id
    // set by newInstance is kept.
    reportId = savedInstanceState?.getString("REPORT_ID") ?: reportId

    if (reportId == null) {
      timber.log.Timber.Forest.w("Report ID was null.")
      closeScreen()
    }

    // Must run after reportId is settled, because setupRecycler calls loadReport, which builds its
    // load and sync events from that id.
    setupRecycler()
    // Setup toolbar
    setToolbarTitle()
    binding.toolbar.navigationIcon = requireContext().loadTintedDrawable(
      R.drawable.ic_arrow_back,
      brandingService.getSecondary()
    )

    binding.toolbar.setNavigationOnClickListener {
      onNavigationClick()
    }
  }

  private fun setupRecycler() {
    binding.recyclerView.setAdapter(adapter)
    binding.recyclerView.setLayoutManager(
      NonPredictiveAnimationLinearLayoutManager(requireContext())
    )
    // Loading starts only after the adapter and layout manager are in place, so the first model
    // has somewhere to render.
    loadReport()
  }

  private fun closeScreen() {
    parentFragmentManager.popBackStack()
  }

  private fun retryLoad() {
    // Sends another sync for the same report through the relay the presenter already subscribes
    // to, so no new subscription is made.
    resolveRelay.accept(SyncReportEvent(reportId))
  }

  private fun onNavigationClick() {
    closeScreen()
  }

  /**
   * Each resolution picks its own title, message and positive label; Deleted, for example, uses
   * the delete-content strings. Only the positive button reaches the presenter, and the negative
   * button just dismisses.
   */
  private fun showResolutionDialog(reportId: String, resolution: ReportResolution) {
    val title = when (resolution) {
      ReportResolution.Deleted -> R.string.dialog_delete_content_title
      ReportResolution.Closed -> R.string.dialog_close_report_title
    }
    val message = when (resolution) {
      ReportResolution.Deleted -> R.string.dialog_delete_content_message
      ReportResolution.Closed -> R.string.dialog_close_report_message
    }
    val positiveButtonLabel = when (resolution) {
      ReportResolution.Deleted -> R.string.dialog_delete_content_positive_button_label
      ReportResolution.Closed -> R.string.dialog_close_report_positive_button_label
    }

    showDialog(
      MaterialAlertDialogBuilder(requireContext())
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButtonLabel) { _, _ ->
          onResolutionConfirmed(reportId, resolution)
        }
        .setNegativeButton(R.string.dialog_confirm_resolution_negative_button_label) { dialog, _ ->
          dialog.dismiss()
        }
        .show()
    )
  }

  /**
   * Keeps the holder of the dialog on screen; a new one dismisses the earlier dialog.
   */
  override fun setDialogHolder(holder: DialogHost.DialogHolder) {
    dialogHolder?.dismissDialog()
    dialogHolder = holder
  }

  private fun onResolutionConfirmed(reportId: String, resolution: ReportResolution) {
    presenter.resolveReport(reportId, resolution)
  }

  private fun setToolbarTitle() {
    binding.toolbar.setTitle(R.string.report_title)
  }

  private fun observeChanges() {
    disposables.add(
      adapter.getChanges()
        .subscribe {
          adapter.items.lastOrNull()
        }
    )
  }

  private fun loadReport() {
    binding.refreshLayout.isEnabled = true
    // The presenter is an injected field that may outlive this view. Attaching, delegate setup and
    // stream wiring therefore happen only when it is not attached; in every case the change
    // observer and refresh stream are rebuilt.
    if (!presenter.isAttached) {
      presenter.attachView(this)
      adapter.setupDelegates(::handleReportTarget)
      // This load stream emits exactly one LoadReportEvent for this report and then completes.
      presenter.loadReports(Flowable.just(LoadReportEvent(reportId)))
      // Subscribed before the accept below because a PublishRelay does not replay; if the order
      // were reversed, the first sync would be lost.
      presenter.syncReport(resolveRelay.toFlowable(BackpressureStrategy.BUFFER))
      resolveRelay.accept(SyncReportEvent(reportId))
    }

    observeChanges()
    // Connects swipe-to-refresh to the presenter, with each pull carrying a sync for this report.
    render(SyncReportEvent(reportId))
  }

  private fun handleReportTarget(reportTarget: ReportTarget) {
    // Posts one event-bus action for the tapped target. A feed post goes by event id with no
    // message id, a comment by event id and message id, and a story by its event id together with
    // the story.
    when (reportTarget) {
      is ReportTarget.FeedPost -> rxEventBus.post(FeedEventDetailAction.EventId(reportTarget.eventId, null))
      is ReportTarget.Comment ->
        rxEventBus.post(
          FeedEventDetailAction.EventId(
            reportTarget.eventId,
            reportTarget.messageId
          )
        )

      is ReportTarget.Story -> rxEventBus.post(
        StoryAction(reportTarget.story.event.eventId, reportTarget.story)
      )
    }
  }

  override fun showError(error: Throwable) {
    // The same loading-reports message is shown whatever the throwable is.
    Snackbar.make(
      binding.contentLayout,
      R.string.error_reports_loading_reports,
      Snackbar.LENGTH_SHORT
    ).show()
  }

  override fun showResolution(reportResolution: ReportResolution) {
    // Closed, for example, shows the closed-reports success message.
    val message = when (reportResolution) {
      ReportResolution.Deleted -> R.string.deleted_content_success_message
      ReportResolution.Closed -> R.string.closed_reports_success_message
    }
    Snackbar.make(binding.contentLayout, message, Snackbar.LENGTH_SHORT).show()
  }

  fun showSnackbar(@StringRes messageResId: Int, action: (() -> Unit)?) {
    // Anchored to container, which is looked up from the current view. The retry action is added
    // only when a callback is given.
    val snackbar = Snackbar.make(container, getString(messageResId), Snackbar.LENGTH_SHORT)
    if (action != null) {
      snackbar.setAction(R.string.action_retry) { action() }
    }
    snackbar.show()
  }

  /**
   * The container is resolved from the current view each time it is read. requireView throws if this
   * is read before onCreateView returns.
   */
  override val container: ConstraintLayout
    get() = requireView().findViewById<ConstraintLayout>(R.id.container)

  override fun showModel(model: ReportViewState) {
    // Reveals the refresh layout when the first model arrives, if it was hidden.
    if (binding.refreshLayout.isInvisible) {
      binding.refreshLayout.setVisible(true)
    }

    adapter.setItems(model.items)
    // The button area is recomposed with every model, so canModerate and reportId always match the
    // latest state.
    bindButtons(model)
  }

  private fun bindButtons(model: ReportViewState) {
    binding.composeView.setContent {
      // When canModerate is false, the content is empty and no buttons appear.
      if (model.canModerate) {
        ReportResolutionButtons(
          modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = horizontalPadding(), end = horizontalPadding(), top = topPadding()),
          onClickReport = { event ->
            when (event) {
              is ReportEvent.ReportResolved -> {
                // Only ReportResolved events open a confirmation; any other report event is logged
                // and ignored.
                showResolutionDialog(event.reportId, event.reportResolution)
              }
              else -> { timber.log.Timber.Forest.d("Un-handled action") }
            }
          },
          reportId = model.reportId
        )
      }
    }
  }

  override fun showLoadError(e: Throwable?) {
    // The retry sends another sync through resolveRelay instead of rebuilding the presenter's
    // streams.
    showSnackbar(R.string.error_dialog_failed_to_load) { retryLoad() }
  }

  override fun getSwipeRefreshLayout(): SwipeRefreshLayout = binding.refreshLayout

  /**
   * The toolbar follows the IME insets, while the list and the buttons keep clear of the
   * navigation bar.
   */
  override fun setupInsets() {
    binding.toolbar.applyImeInsets()
    binding.recyclerView.applyNavigationBarsInsets()
    binding.composeView.applyNavigationBarsInsets()
  }

  override fun onError(error: Throwable) {
    timber.log.Timber.Forest.e(error, "Error loading reports")
  }

  override fun render(intent: SyncReportEvent?) {
    // Each swipe maps to a RefreshEvent that wraps the given intent; a null intent passes through
    // unchanged. Every call gives the presenter a new events stream.
    binding.refreshLayout.refreshes()
      .map { RefreshEvent(intent) }
      .toFlowable(BackpressureStrategy.BUFFER)
      .let { presenter.setEvents(it) }
  }


  companion object Factory {
    val TAG: String = ReportFragment::class.java.name

    /**
     * The id is written straight into the field rather than fragment arguments, so it survives
     * recreation only through onSaveInstanceState.
     */
    fun newInstance(reportId: String): ReportFragment {
      val instance = ReportFragment()

      instance.reportId = reportId

      return instance
    }
  }
}
