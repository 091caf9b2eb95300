/*
 * Renders a bottom banner view that shows either an outstanding-task summary or the account's
 * away, do-not-disturb or snooze status, and hides itself when none of these apply. The injected
 * presenter is subscribed while the view is attached and pushes BottomBannerUiModel updates into
 * injectBottomBannerCallbacks. That method picks the content, binds a click action and requests
 * visibility. Visibility goes through setVisible and animateVisibility, which slide the view by
 * its height and keep the State field in step with the running animation. BottomBannerBehaviour
 * also calls animateVisibility on nested scrolls. Clicks post bus events, open navigators or
 * launch a survey, and task clicks also record an analytics event.
 */
package com.welleno.android.feature.bottombanner

import kotlin.collections.firstOrNull
import analytics.events.EntityTypeProperty
import analytics.events.TaskItemOpenedEvent
import analytics2.EntryPoint
import analytics2.FolderIdProperty
import analytics2.ReportIdProperty
import analytics2.SurveyIdProperty
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.actions.HubClickEvent
import actions.SurveyLaunchState
import app.branding.BrandingColorizer
import app.bottombanner.BottomBannerBinding
import app.folder2.FolderActionHandler
import app.folder2.LaunchBehaviour
import folder.FolderItemHolder
import app.logging.Logger
import app.navigation3.BottomSheetNavigator
import app.navigation3.NavigationHostResolver
import app.navigation3.SettingsBottomSheetNavigator
import app.util.ColorUtils
import app.util.DateFormats
import app.util.getColorCompat
import app.util.getFloatValue
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.AppUrls
import com.welleno.android.core.data.model.remote.report.ReportFilter
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.ui.base.ShowHubBadgeEvent
import com.welleno.android.core.data.model.ui.folder.FolderItem
import com.welleno.android.core.data.model.ui.reports.ReportDetailAction
import com.welleno.android.core.data.model.ui.reports.ReportsAction
import com.welleno.android.core.ui.ButtonResourceIds
import com.welleno.android.core.ui.StringResourceIds
import com.welleno.android.core.ui.UiColorIds
import com.welleno.android.core.ui.UiResourceIdsOne
import com.welleno.android.core.ui.DrawableResourceIds
import extensions.dpToPx
import extensions.loadColorResourceDrawable
import extensions.setTextColorRes
import feed.survey.SurveyLauncher
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class BottomBanner(
    context: Context,
    attrs: AttributeSet?
) : HiltBottomBannerCard(context, attrs), BottomBannerEntryPoint, CoordinatorLayout.AttachedBehavior {

    @Inject
    lateinit var rxEventBus: EventBus

    @Inject
    lateinit var presenter: BottomBannerPresenter

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var configManager: AppUrls

    @Inject
    lateinit var brandingService: BrandingColorizer

    @Inject
    lateinit var surveyLauncher: SurveyLauncher

    @Inject
    lateinit var tasksBottomSheetNavigator: BottomSheetNavigator

    @Inject
    lateinit var settingsBottomSheetNavigator: SettingsBottomSheetNavigator

    @Inject
    lateinit var fragmentResolver: NavigationHostResolver

    @Inject
    lateinit var folderClickDelegate: FolderActionHandler

    /**
     * Inflated at construction with this view as the parent, so the child views exist before any
     * model update arrives.
     */
    private val binding: BottomBannerBinding = BottomBannerBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Presenter subscription held between attach and detach; any previous one is disposed before
     * each resubscribe.
     */
    private var subscription: Disposable? = null

    /**
     * Starts as Shown(false), matching the GONE visibility set in init; animateVisibility compares
     * each request against it.
     */
    private var state: State = State.Shown(false)

    /**
     * Task count from the last model; any positive value takes precedence over the status flags
     * below for content.
     */
    private var taskCount: Int = 0
    /**
     * The status flags are refreshed only while there are no tasks, so they can keep values from
     * an earlier update.
     */
    private var dndActive: Boolean = false
    private var snoozeActive: Boolean = false
    private var away: Boolean = false

    /**
     * CoordinatorLayout uses the returned behaviour to route nested scrolls to animateVisibility;
     * each call creates a new instance.
     */
    override fun getBehavior(): CoordinatorLayout.Behavior<*> {
        return BottomBannerBehaviour()
    }

    /**
     * Set true the first time the banner is shown and never cleared, so only that first showing
     * skips the slide animation.
     */
    private var visible: Boolean = false

    init {
        isEnabled = true
        isFocusable = true
        visibility = View.GONE
        setBackgroundColor(ContextCompat.getColor(context, UiColorIds.bannerBackground))
    }

    private fun hasTasks() = taskCount > 0
    /**
     * The banner is wanted when there are tasks or any status flag is set; with all of them false
     * it stays hidden or goes hidden.
     */
    private fun shouldShow() = hasTasks() || dndActive || snoozeActive || away

    private fun setAway(account: Account) {
        binding.icon.setImageDrawable(context.loadColorResourceDrawable(DrawableResourceIds.icStatusIndicator, UiColorIds.statusTint))
        binding.image.setBackgroundColor(ColorUtils.withAlpha(ContextCompat.getColor(context, UiColorIds.statusTint), resources.getFloatValue(UiResourceIdsOne.iconBackgroundAlpha)))
        binding.image.setImageDrawable(context.loadColorResourceDrawable(DrawableResourceIds.icAway, UiColorIds.statusTint))
        binding.title.text = context.getString(StringResourceIds.awayTitle)
        binding.subtitle.text = context.getString(StringResourceIds.awaySubtitle)
        setDndClickListener()
    }

    private fun setDoNotDisturb(account: Account) {
        binding.icon.setImageDrawable(context.loadColorResourceDrawable(DrawableResourceIds.icStatusIndicator, UiColorIds.statusTint))
        applyIconAndColor(UiColorIds.statusTint, DrawableResourceIds.icDoNotDisturb)

        binding.title.text = context.getString(StringResourceIds.doNotDisturbTitle)

        // The last entry with an end time wins
        var endTime: DateTime? = null
        account.doNotDisturbs?.forEach { dnd ->
            dnd.endTime?.let { dndEnd ->
                endTime = dndEnd.toDateTime(DateTime.now().withZone(DateTimeZone.forID(account.timezone)))
            }
        }

        // With no end time the subtitle is set to empty text rather than keeping the previous
        // content.
        binding.subtitle.text = endTime?.let { context.getString(StringResourceIds.endsAt, DateFormats.formatTimeLowercase(context, it)) } ?: ""
        setSettingsClickListener()
    }

    private fun setSnooze(account: Account) {
        binding.icon.setImageDrawable(context.loadColorResourceDrawable(DrawableResourceIds.icStatusIndicator, UiColorIds.statusTint))
        applyIconAndColor(UiColorIds.statusTint, DrawableResourceIds.icSnooze)

        // Reached only after isSnoozeActive() returned true; its endDate fills the subtitle.
        val snooze = account.getCurrentSnooze()

        binding.title.text = context.getString(StringResourceIds.snoozeTitle)
        binding.subtitle.text = context.getString(StringResourceIds.endsAt, DateFormats.formatTimeLowercase(context, snooze.endDate))

        setDefaultClickListener()
    }

    /**
     * Tints the icon with the given color and fills the image background with the same color at
     * the alpha from resources.
     */
    private fun applyIconAndColor(color: Int, icon: Int) {
        binding.image.setBackgroundColor(ColorUtils.withAlpha(ContextCompat.getColor(context, color), resources.getFloatValue(UiResourceIdsOne.iconBackgroundAlpha)))
        binding.image.setImageDrawable(context.loadColorResourceDrawable(icon, color))
    }

    private fun setTasks(count: Int) {
        binding.icon.setImageDrawable(context.loadColorResourceDrawable(DrawableResourceIds.icTasksIndicator, UiColorIds.tasksTint))
        binding.actionLayout.background = context.loadColorResourceDrawable(DrawableResourceIds.tasksActionBackground, null)
        applyIconAndColor(UiColorIds.tasksTint, DrawableResourceIds.icTasks)
        binding.title.setTextColorRes(UiColorIds.tasksTint)
        binding.subtitle.setTextColorRes(UiColorIds.tasksTint)

        binding.title.text = context.getString(StringResourceIds.tasksTitle)
        // Under 30, the plural resource gets count as both the quantity and the format argument,
        // so 5 gives the five-task form; 30 or more shows a fixed overflow string.
        binding.subtitle.text = if (count < 30) {
            context.resources.getQuantityString(ButtonResourceIds.tasksCount, count, count)
        } else {
            context.getString(StringResourceIds.tasksCountOverflow)
        }
    }

    /**
     * The action is chosen once, when the model arrives, and the click later runs that captured
     * lambda. Checks go in this order: reports only, then a single unread mandatory read, then a
     * single survey, and otherwise the generic task list.
     */
    private fun setTasksClickAction(model: BottomBannerUiModel) {
        val taskAction = when {
            model.taskUiState?.hasOnlyReports == true -> {
                // A null flag falls to the reports-list action just as false does.
                when (model.taskUiState?.hasOnlyOneOutstandingReport) {
                    true -> createReportsAction(model)
                    else -> createReportsListAction()
                }
            }
            model.taskUiState?.hasOnlyOneUnreadMandatoryRead == true -> createMandatoryReadAction(model)
            model.taskUiState?.hasOnlyOneOutstandingSurvey == true -> createSurveyAction(model)
            else -> createTasksAction()
        }

        binding.container.setOnClickListener { runClickAction(taskAction, it) }
    }

    /**
     * The clicked view is ignored; only the captured action runs.
     */
    private fun runClickAction(action: () -> Unit, @Suppress("UNUSED_PARAMETER") view: View) {
        action()
    }

    private fun setDefaultClickListener() {
        binding.container.setOnClickListener(::onHubClick)
    }

    /**
     * Status content follows the order away, then do-not-disturb, then snooze. Visibility is
     * requested on every call, from the combined flags.
     */
    private fun updateAccountState(account: Account) {
        if (!hasTasks()) {
            // Away counts only when the data manager reports user status as enabled.
            away = account.isAway() && dataManager.isUserStatusEnabled
            dndActive = account.isDndActive()
            snoozeActive = account.isSnoozeActive()

            binding.container.setBackgroundColor(context.getColorCompat(UiColorIds.statusBackground))

            when {
                away -> setAway(account)
                dndActive -> setDoNotDisturb(account)
                snoozeActive -> setSnooze(account)
            }
        }

        setVisible(shouldShow())
    }

    private fun setDndClickListener() {
        binding.container.setOnClickListener(::onDndClick)
    }

    private fun setSettingsClickListener() {
        binding.container.setOnClickListener(::onSettingsClick)
    }

    /**
     * The first show is instant: the translation is reset and the view made VISIBLE. Otherwise the
     * flag is inverted, because animateVisibility(true) slides the view off and
     * animateVisibility(false) slides it back.
     */
    private fun setVisible(show: Boolean) {
        if (!this.visible && show) {
            this.visible = true

            translationY = 0f

            visibility = View.VISIBLE
            state = State.Shown(true)
        } else {
            animateVisibility(!show)
        }
    }

    /**
     * Slides the banner down by its height when passed true, and back to zero offset when passed
     * false. For example, from Shown(true) a call with true runs the slide, and the listener
     * records Animating(true) and then Shown(false). The same call made while already at
     * Shown(false) does nothing.
     */
    fun animateVisibility(show: Boolean) {
        val currentState = state
        // With nothing to show and the banner already hidden, the state and view are left alone;
        // for example, setVisible(false) on a banner never shown ends here.
        if (!shouldShow() && currentState is State.Shown && !currentState.shown) {
            Logger.debug("No mandatory reads found, not modifying view state.")
            return
        }

        // Animates when reversing a slide in progress, or when the settled state equals the
        // argument, meaning the view rests on the side it is asked to leave.
        val shouldAnimate = (currentState is State.Animating && currentState.animatingIn != show) ||
            (currentState is State.Shown && currentState.shown == show)

        if (shouldAnimate) {
            // Sliding back in needs the view VISIBLE so the movement can be seen.
            if (!show) {
                visibility = View.VISIBLE
            }

            // Stops any running slide first, so two animations never compete for translationY.
            animate().cancel()
            animate().translationY(if (show) { height.toFloat() } else { 0f.dpToPx() })
                .setInterpolator(androidx.interpolator.view.animation.FastOutLinearInInterpolator())
                .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        state = State.Shown(true)
                    }

                    // The state settles opposite to the argument: true means the banner finished
                    // leaving, so the state becomes Shown(false).
                    override fun onAnimationEnd(animation: Animator) {
                        state = State.Shown(!show)
                    }

                    override fun onAnimationStart(animation: Animator) {
                        state = State.Animating(show)
                    }
                })
        }
    }

    /**
     * Records whether the banner rests shown or hidden, or is mid-slide and in which direction.
     */
    private sealed class State {
        /** @param shown true if currently shown, false for hidden */
        class Shown(val shown: Boolean) : State()
        /** @param animatingIn true while animating out of view, false while animating into view */
        class Animating(val animatingIn: Boolean) : State()
    }

    /**
     * Returns a lambda that runs on click rather than now. With no unread mandatory read in the
     * model, the click neither tracks nor opens anything.
     */
    private fun createMandatoryReadAction(model: BottomBannerUiModel) = {
        val mandatoryRead = model.taskUiState?.mandatoryReadUiState?.latestUnreadMandatoryRead
        if (mandatoryRead != null) {
            dataManager.trackEvent(TaskItemOpenedEvent(EntityTypeProperty.MandatoryReadType, FolderIdProperty(mandatoryRead.id)))
            val folderItem = FolderItemHolder(FolderItem.from(mandatoryRead))
            folderClickDelegate.openFolderItem(folderItem, screenAction = EntryPoint.ContextualEntryPoint.TasksBanner, launchBehaviour = LaunchBehaviour.DirectBehaviour)
        }
    }

    /**
     * Returns a click lambda; a missing survey id makes the click do nothing.
     */
    private fun createSurveyAction(model: BottomBannerUiModel) = {
        val surveyId = model.taskUiState?.surveyUiState?.latestSurvey?.id
        if (surveyId != null) {
            dataManager.trackEvent(TaskItemOpenedEvent(EntityTypeProperty.SurveyEntityType, SurveyIdProperty(surveyId)))
            surveyLauncher.launchSurvey(SurveyLaunchState(surveyId))
        }
    }

    /**
     * Tracks the event and opens the tasks sheet empty, using no model data.
     */
    private fun createTasksAction() = {
        dataManager.trackEvent(TaskItemOpenedEvent(EntityTypeProperty.TasksListEntityType))
        tasksBottomSheetNavigator.openEmpty()
    }

    /**
     * Returns a click lambda for the first outstanding report id; with no ids, the click does
     * nothing.
     */
    private fun createReportsAction(model: BottomBannerUiModel) = {
        val reportId = model.taskUiState?.outstandingReportCountState?.reports?.firstOrNull()
        if (reportId != null) {
            dataManager.trackEvent(TaskItemOpenedEvent(EntityTypeProperty.ReportEntityType, ReportIdProperty(reportId)))
            rxEventBus.post(ReportDetailAction(reportId))
        }
    }

    /**
     * Requests the reports list filtered to actionable entries.
     */
    private fun createReportsListAction() = {
        dataManager.trackEvent(TaskItemOpenedEvent(EntityTypeProperty.ReportEntityType))
        rxEventBus.post(ReportsAction(filter = ReportFilter.Actionable))
    }

    /**
     * Called for each presenter update. A missing task state counts as zero tasks. With no tasks,
     * the account decides the status content and visibility, and a null account leaves the view as
     * it was. The hub badge event is posted every time, true only when there are tasks.
     */
    override fun injectBottomBannerCallbacks(model: BottomBannerUiModel) {
        Logger.debug("Updating bottom banner: $model")

        taskCount = model.taskUiState?.totalCount ?: 0

        if (taskCount > 0) {
            setTasks(taskCount)
            setTasksClickAction(model)
            setVisible(true)
        } else {
            model.account?.let(::updateAccountState)
        }

        rxEventBus.post(ShowHubBadgeEvent(taskCount > 0))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Disposing first keeps a reattach from leaving two presenter subscriptions delivering
        // updates.
        subscription?.dispose()
        subscription = presenter.subscribeView(this)
    }

    override fun onDetachedFromWindow() {
        // Stops presenter updates before the view leaves the window.
        subscription?.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * Click target bound for the away status: it opens the do-not-disturb sheet.
     */
    private fun onDndClick(
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        settingsBottomSheetNavigator.showDoNotDisturb()
    }

    /**
     * Click target bound for the do-not-disturb status.
     */
    private fun onSettingsClick(
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        settingsBottomSheetNavigator.showSettings()
    }

    /**
     * Click target bound for the snooze status.
     */
    private fun onHubClick(
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        rxEventBus.post(HubClickEvent)
    }

    companion object
}
