/*
 * Runs one survey. It gets its launch state from newInstance or the saved bundle, asks the
 * presenter to sync and fetch the survey, and then draws whatever screen state the presenter
 * reports. Questions appear in a ViewPager2 that the user cannot swipe; the buttons and the
 * answers move it, and a page-change callback refreshes the counter, the back button and the next
 * button. On the last page, answers go to the presenter. The back press, the toolbar item and the
 * exit dialog each end in navigateBack, and onDestroyView releases the presenter, adapter and
 * callback.
 */
package app.feed

import actions.SurveyLaunchState
import analytics.events.SurveyStartedEvent
import app.binding.OnboardingBinding
import app.bottomsheet.BottomSheetHost
import app.fragment.SnackbarHost
import app.navigation3.BottomSheetNavigator
import app.navigation3.MainNavigationContract
import app.survey.ui2.SurveyEvent
import app.survey.ui2.SurveyScreenState
import app.ui.base.BindingFragment
import app.ui.notice.NoticeFragment
import app.util.addFragment
import app.util.getColor
import app.util.getFloatByFlag
import app.util.setupMenuItemWithDefaults
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.tasks.QuestionResponse
import com.welleno.android.core.ui.EmptyStateUiModel
import com.welleno.android.core.ui.IlloExplainerFragment
import com.welleno.android.core.ui.base.activity.DialogHost
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import extensions.animateBackgroundTint
import extensions.animateIconTint
import extensions.animateTextColor
import extensions.applyImeInsets
import extensions.fadeTo
import extensions.setVisible
import extensions.syncInsetsWith
import fragment.BaseFragment
import io.reactivex.Flowable
import javax.inject.Inject
import logging.Logger

class SurveyFragment : HiltSurveyFragment(), SnackbarHost, BottomSheetHost, SurveyView, DialogHost,
    BindingFragment<OnboardingBinding> {

    override val screenName: String = "SurveyFragment"

    @Inject
    lateinit var surveyPresenter: SurveyPresenter

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var tasksBottomSheetNavigator: BottomSheetNavigator

    /**
     * Set by newInstance before the view exists, or restored from the saved bundle; if both are
     * missing at view creation, the fragment leaves at once.
     */
    private var launchState: SurveyLaunchState? = null
    private var surveyId: String? = null
    /**
     * Comes from didLaunchViaOverlay and is sent with the fetch event.
     */
    private var isPreviewOnly = false
    /**
     * True only when taskCount exceeds one. For example, taskCount 3 gives true, while a null
     * taskCount counts as 0 and gives false. When true, navigateBack reopens the tasks bottom
     * sheet.
     */
    private var hasMultiplePages = false
    /**
     * Created fresh by every showQuestions call and cleared in onDestroyView; the methods that
     * need it return early while it is null.
     */
    private var pagerAdapter: QuestionAdapter? = null
    /**
     * Kept so the same callback can be unregistered, both before showQuestions registers a new one
     * and when the view is destroyed.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var dialogHolder: DialogHost.DialogHolder? = null

    private fun applyNextButtonDefaultStyle() {
        binding.next.animateBackgroundTint(ColorRes.buttonBackground)
        binding.next.animateTextColor(ColorRes.buttonContent)
        binding.next.animateIconTint(ColorRes.buttonContent)
    }

    private fun applyNextButtonFinishStyle() {
        binding.next.animateBackgroundTint(ColorRes.buttonBackgroundAccent)
        binding.next.animateTextColor(ColorRes.buttonContentAccent)
        binding.next.animateIconTint(ColorRes.buttonContentAccent)
    }

    /**
     * On the first page the button fades out to INVISIBLE rather than GONE, so the layout keeps
     * its space.
     */
    private fun updateBackButton(position: Int) {
        binding.back.fadeTo(if (position != 0) 1.0f else 0.0f, visibility = if (position != 0) VISIBLE else INVISIBLE)
    }

    /*
    Overrides
    */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = OnboardingBinding.inflate(inflater, container, false).attachBindingTag().root

    /**
     * Drops the adapter, the page callback and the back-press handler installed by setSheetState,
     * because each of them refers to this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        surveyPresenter.onDestroy()
        binding.pager.adapter = null
        pageChangeCallback?.let {
            binding.pager.unregisterOnPageChangeCallback(it)
        }
        pagerAdapter = null
        setBackPressHandler(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // State held in memory wins over the saved bundle. If neither has it, the early return
        // skips attaching the presenter and binding events.
        launchState = launchState ?: savedInstanceState?.getParcelable<SurveyLaunchState>("LAUNCH_STATE") ?: run {
            navigateBack()
            return
        }
        surveyId = launchState?.id
        isPreviewOnly = launchState?.didLaunchViaOverlay ?: false
        hasMultiplePages = (launchState?.taskCount ?: 0) > 1
        surveyPresenter.attachView(this)
        surveyId?.let { surveyId ->
            dataManager.trackEvent(SurveyStartedEvent(surveyId))
            // Each stream is a single-item Flowable, so each view creation emits one sync request
            // and one fetch request.
            surveyPresenter.bindSyncEvents(Flowable.just(SurveyEvent.SurveysSyncEvent(surveyId)))
            surveyPresenter.bindSurveyEvents(Flowable.just(SurveyEvent.SurveysFetchEvent(surveyId, isPreviewOnly)))
        }

        // Before any questions load, the button shows the start label with the accent tint, and a
        // click goes through goToNextPage.
        binding.next.setText(ReportTexts.startLabel)
        binding.next.setBackgroundTintList(ColorStateList.valueOf(getColor(requireContext(), ColorRes.buttonBackgroundAccent)))
        binding.next.setOnClickListener(::onNextPressed)
        binding.back.setOnClickListener(::onBackPressed)

        // Outside close mode the toolbar item shows the close label, and its action leads to the
        // exit dialog.
        setToolbarNavigation(isInCloseMode = false)
    }

    override fun onResume() {
        super.onResume()
        brandingService.tintToolbar(binding.toolbar)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        surveyId?.let { surveyId ->
            outState.putString(MainNavigationContract.surveyIdKey, surveyId)
        }
        // Stored under the same key that onViewCreated reads back.
        launchState?.let { outState.putParcelable("LAUNCH_STATE", it) }
        super.onSaveInstanceState(outState)
    }

    /*
    View overrides
    */

    override fun setLoading(loading: Boolean) {
        // Unlike the back button, the spinner uses GONE when hidden.
        binding.loading.fadeTo(if (loading) 1.0f else 0.0f, visibility = if (loading) VISIBLE else GONE)
    }

    override fun onLoadError(error: Throwable) {
        Logger.error(error, "Error loading surveys posts")
        Snackbar.make(binding.contentLayout, ReportTexts.loadError, Snackbar.LENGTH_SHORT).show()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showQuestions(model: SurveyScreenState.Questions) {
        // Turning off user input means pages change only through the buttons and answers;
        // offscreenPageLimit 1 keeps the neighbouring pages bound.
        binding.fragmentContainer.setVisible(false)
        binding.pager.offscreenPageLimit = 1
        pagerAdapter = QuestionAdapter(this, onRespond = ::onResponseReceived)
        binding.pager.adapter = pagerAdapter
        binding.pager.setUserInputEnabled(false)
        pagerAdapter?.setModel(model)
        pagerAdapter?.notifyDataSetChanged()
        // From here on, a back press asks for confirmation through the exit dialog.
        setSheetState(true)
        // Unregisters the earlier callback so a repeated showQuestions call leaves exactly one
        // listener.
        pageChangeCallback?.let { binding.pager.unregisterOnPageChangeCallback(it) }
        setupPageListener()
    }

    override fun onCompleted(model: SurveyScreenState.Completed) {
        showCompleted(model)
    }

    /**
     * Completed and closed states both hide the pager and show the explainer built from the
     * state's empty-state model.
     */
    override fun showCompleted(model: SurveyScreenState.Completed) {
        setSheetState(visible = false)
        showTaskPage(model.emptyStateUiModel)
    }

    /**
     * Adds the notice into the same frame as the explainer, without back stack, and leaves the
     * pager as it is.
     */
    override fun showIdle(model: SurveyScreenState.Idle) {
        binding.fragmentContainer.setVisible(true)
        setSheetState(visible = false)
        childFragmentManager.addFragment(
            Ids.firstFrame,
            NoticeFragment.create(false),
            NoticeFragment.TAG,
            addToBackStack = false,
        )
    }

    override fun showClosed(model: SurveyScreenState.Closed) {
        setSheetState(visible = false)
        showTaskPage(model.emptyStateUiModel)
    }

    override fun showError(error: Throwable) {
        Snackbar.make(binding.contentLayout, ReportTexts.genericError, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Switches to finished mode: back and counter are hidden, and next becomes a done button that
     * leaves the screen.
     */
    private fun setupNavigation() {
        binding.back.setVisible(false)
        binding.counter.setVisible(false)

        applyNextButtonDefaultStyle()
        binding.next.fadeTo(1.0f, visibility = VISIBLE)
        binding.next.setText(ReportTexts.doneLabel)
        binding.next.setOnClickListener(::onNextClicked)

        // Clears the handler that setSheetState(false) installed just before, so the system back
        // press falls through to the default handling.
        setBackPressHandler(null)
        binding.toolbar.setNavigationOnClickListener(::onNavigationClicked)
        // In close mode the toolbar item shows the done label and navigates back without the
        // dialog.
        setToolbarNavigation(isInCloseMode = true)
    }

    private fun onNextClicked(view: View) {
        navigateBack()
    }

    private fun onNavigationClicked(view: View) {
        navigateBack()
    }

    private fun updateCounter(position: Int) {
        // Shows a 1-based count; position 0 of 5 pages reads as 1 of 5. The total is 0 if the
        // adapter is gone.
        binding.counter.setText(getString(ReportTexts.questionCounter, position + 1, pagerAdapter?.itemCount ?: 0))
    }

    private fun showTaskPage(model: EmptyStateUiModel) {
        binding.fragmentContainer.setVisible(true)
        binding.pager.setVisible(false)
        setupNavigation()
        childFragmentManager.addFragment(
            Ids.firstFrame,
            IlloExplainerFragment.create(model),
            IlloExplainerFragment::class.java.simpleName,
            addToBackStack = false,
        )
    }

    private fun showNextLabel() {
        binding.next.setText(ReportTexts.nextLabel)
        applyNextButtonDefaultStyle()
    }

    /**
     * Label rules: the last page always shows submit; an earlier text-response page shows submit
     * until it has text and next once it does; any other page shows next.
     */
    private fun updateNextButton(position: Int) {
        val adapter = pagerAdapter ?: return

        if (adapter.isLastItem(position)) {
            if (adapter.isTextResponse(position) && !adapter.hasAnswerText(position)) {
                showSubmitLabel()
            } else {
                showSubmitLabel()
            }
        } else {
            if (adapter.isTextResponse(position)) {
                if (adapter.hasAnswerText(position)) {
                    showNextLabel()
                } else {
                    showSubmitLabel()
                }
            } else {
                showNextLabel()
            }
        }

        val hasAnswer = adapter.hasAnswerText(position)
        // Shown when answered, when it is a text response, or when it is the last page, and
        // enabled only in the first two cases. An unanswered last choice page is therefore visible
        // but disabled, and an unanswered earlier choice page is hidden at alpha 0.
        val shouldShow = hasAnswer || adapter.isTextResponse(position) || adapter.isLastItem(position)
        val enabled = hasAnswer || adapter.isTextResponse(position)
        val (alpha, visibility) = if (shouldShow) {
            resources.getFloatByFlag(enabled) to VISIBLE
        } else {
            0f to INVISIBLE
        }

        binding.next.fadeTo(alpha, visibility = visibility)
        binding.next.isEnabled = enabled
    }

    private fun showSubmitLabel() {
        binding.next.setText(ReportTexts.submitLabel)
        applyNextButtonFinishStyle()
    }

    private fun showStartLabel() {
        binding.next.setText(ReportTexts.startLabel)
        applyNextButtonDefaultStyle()
    }

    /*
    Private methods
    */

    private fun setToolbarNavigation(isInCloseMode: Boolean) {
        binding.toolbar.setupMenuItemWithDefaults(
            if (isInCloseMode) ReportTexts.doneLabel else ReportTexts.closeLabel
        ) {
            handleToolbarAction(isInCloseMode)
        }
    }

    /**
     * Outside close mode this is handled as a bottom-sheet back request, which opens the exit
     * dialog.
     */
    private fun handleToolbarAction(isInCloseMode: Boolean) {
        onBackRequested(fromBottomSheet = !isInCloseMode)
    }

    /**
     * An active fragment checks the first entry on the parent back stack. Inside a bottom sheet
     * with the exit-dialog entry first, it pops everything; otherwise it pops one child. An
     * inactive fragment pops the parent back stack.
     */
    private fun navigateBack() {
        if (isActive()) {
            val hasExitDialog = parentFragmentManager.getBackStackEntryAt(0).name == AnalyticsContract.SCREEN_EXIT_DIALOG
            if (!isInTabLayout() && hasExitDialog) {
                popAll()
            } else {
                popChild()
            }
        } else {
            parentFragmentManager.popBackStack()
        }
        if (hasMultiplePages) {
            tasksBottomSheetNavigator.openEmpty()
        }
    }

    // Inside a bottom sheet the survey is not part of a tab's stack.
    private fun isInTabLayout(): Boolean =
        generateSequence(parentFragment) { it.parentFragment }.none { it is BottomSheetDialogFragment }

    private fun onBackRequested(fromBottomSheet: Boolean) {
        when {
            fromBottomSheet -> showExitDialog()
            else            -> navigateBack()
        }
    }

    /**
     * Stores the answer, refreshes the next button, and advances on its own only for non-text
     * pages that are not last. For example, on 4 pages, answering page 1 moves to page 2, while
     * answering page 3 stays put for submit.
     */
    private fun onResponseReceived(position: Int, response: QuestionResponse) {
        val adapter = pagerAdapter
        if (adapter == null) {
            Logger.debug("Adapter null, cannot complete operation")
            return
        }
        // A second answer to the same page replaces the first.
        adapter.responses[position] = response
        val multiSelect = adapter.isTextResponse(position)
        updateNextButton(position)
        if (position < adapter.itemCount - 1 && !multiSelect) {
            goToNextPage()
        }
    }

    private fun onNextPressed(view: View) {
        goToNextPage()
    }

    private fun onBackPressed(view: View) {
        goToPreviousPage()
    }

    private fun goToPreviousPage() {
        // Page 0 never calls this, because the back button is invisible there.
        binding.pager.currentItem = binding.pager.currentItem - 1
    }

    private fun goToNextPage() {
        // On the last page, next submits instead of moving.
        if (pagerAdapter?.isLastItem(binding.pager.currentItem) == true) {
            submitResponses()
        } else {
            binding.pager.currentItem = binding.pager.currentItem + 1
        }
    }

    private fun setupPageListener() {
        val adapter = pagerAdapter
        if (adapter == null) {
            Logger.warn("Adapter should not be null, check initialisation code.")
            return
        }

        // Set here for the first page, since the callback updates the counter only on later page
        // selections.
        binding.counter.setText(getString(ReportTexts.questionCounter, 1, adapter.itemCount))

        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateCounter(position)
                updateBackButton(position)
                updateNextButton(position)
            }
        }
        binding.pager.registerOnPageChangeCallback(callback)
        pageChangeCallback = callback
    }

    private fun setSheetState(visible: Boolean) {
        // The handler returns true, so the back press is consumed. Visible sheets show the exit
        // dialog, and others navigate back.
        setBackPressHandler {
            onSheetStateChanged(visible)
            true
        }
    }

    private fun onSheetStateChanged(visible: Boolean) {
        onBackRequested(visible)
    }

    private fun showExitDialog() {
        // The positive button only dismisses; the negative button confirms leaving. The dialog is
        // shown first and then handed to showDialog.
        showDialog(
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(ReportTexts.exitDialogTitle)
                .setMessage(ReportTexts.exitDialogMessage)
                .setPositiveButton(ReportTexts.exitDialogCancel, null)
                .setNegativeButton(ReportTexts.exitDialogConfirm, ::onExitConfirmed)
                .show()
        )
    }

    /**
     * Leaves first, then marks the survey as viewed.
     */
    private fun onExitConfirmed(dialog: DialogInterface, which: Int) {
        navigateBack()
        surveyId?.let { surveyPresenter.markSurveyViewed(it) }
    }

    /**
     * Sends the answers in the map's value order, or an empty list without an adapter; nothing is
     * sent without a surveyId.
     */
    private fun submitResponses() {
        surveyId?.let { surveyId ->
            surveyPresenter.submitSurvey(surveyId, pagerAdapter?.responses?.values?.toList() ?: emptyList())
        }
    }

    /*
    Interface implementations
    */

    /**
     * Keeps the holder of the dialog on screen; a new one dismisses the earlier dialog.
     */
    override fun setDialogHolder(holder: DialogHost.DialogHolder) {
        dialogHolder?.dismissDialog()
        dialogHolder = holder
    }

    /**
     * Applies IME insets to the toolbar and switches on inset syncing for the three bottom
     * controls.
     */
    override fun hideEmptyState() {
        binding.toolbar.applyImeInsets()
        binding.back.syncInsetsWith(true)
        binding.next.syncInsetsWith(true)
        binding.counter.syncInsetsWith(true)
    }

    companion object {

        private val TAG: String = SurveyFragment::class.java.name

        /**
         * Sets launchState as a field rather than as arguments, so after recreation only
         * onSaveInstanceState can bring it back.
         */
        fun newInstance(launchState: SurveyLaunchState): SurveyFragment {
            return SurveyFragment().apply {
                this.launchState = launchState
            }
        }
    }
}
