/*
 * Shows one scheduled post's details as a list and turns the list's button actions into delete,
 * edit and reschedule flows. newInstance stores the event id, and onViewCreated either closes the
 * screen when no id was stored or attaches the presenter and lets the ScheduledPostDetailView
 * defaults wire the adapter, layout manager and first load. Clicks from the list reach the lambda
 * built by createActionHandler, which dispatches on the action's type: delete first asks for
 * confirmation, edit posts an AlteFenAction on rxEventBus, and reschedule opens
 * SchedulePostFragment, whose callback hands the chosen schedule back to the presenter.
 * onDestroyView detaches the presenter before the list is released.
 */
package app.feed.scheduledpostdetail

import com.jakewharton.rxrelay2.PublishRelay
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet.ReportEvent
import app.ui.binding4.RecyclerListBinding
import app.deeplink.DeepLinkHandler
import app.feed.postsettings.SchedulePostFragment
import app.feed.scheduledpostdetail.event.RefreshEventRequest
import app.fragment.SnackbarHost
import app.ui.base.BindingFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.model.ui.feed.PostSettings
import com.welleno.android.core.data.model.ui.feed.ScheduledPostDetailButtonAction
import com.welleno.android.core.data.model.ui.feed.ScheduledPostDetailListItem
import com.welleno.android.core.data.model.ui.feed.AlteFenAction
import com.welleno.android.core.data.model.ui.feed.AlteFenPostItem
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Each override here that only calls super<ScheduledPostDetailView> explicitly selects that
 * interface's default body for the member.
 */
class SchedulePostDetailFragment : ScheduledFragment(), SnackbarHost,
    ScheduledPostDetailView<ScheduledPostsView>,
    BindingFragment<RecyclerListBinding> {


    companion object {
        private val TAG: String = SchedulePostDetailFragment::class.java.name
        fun getTag() = TAG

        /**
         * The id is kept only in the eventId field, not in the arguments Bundle, so an instance
         * created any other way reaches onViewCreated with eventId uninitialised and closes
         * itself.
         */
        fun newInstance(eventId: String): SchedulePostDetailFragment = SchedulePostDetailFragment()
            .putEventId(eventId)

        private fun SchedulePostDetailFragment.putEventId(eventId: String): SchedulePostDetailFragment =
            apply {
                this.eventId = eventId
            }
    }

    override val screenName: String = "SchedulePostDetailFragment"

    @Inject
    lateinit var clientActionService: DeepLinkHandler

    @Inject
    override lateinit var presenter: ScheduledPostDetailPresenter2

    @Inject
    override lateinit var adapter: ScheduledPostDetailAdapter

    /**
     * Cleared, not disposed, by releaseViews, so the same instance can collect subscriptions again
     * after the view is recreated.
     */
    override val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * initialiseList pushes a RefreshEventRequest here when its refresh flag is true, which is the
     * default used by onViewCreated.
     */
    override val eventSubject: PublishRelay<RefreshEventRequest> = PublishRelay.create()
    private lateinit var eventId: String

    override fun releaseViews() {
        super<ScheduledPostDetailView>.releaseViews()
    }

    override fun showLoadError(e: Throwable) {
        super<ScheduledPostDetailView>.showLoadError(e)
    }

    /**
     * The error itself is not shown or logged; the user only sees a fixed message for the long
     * Snackbar duration, anchored to the CoordinatorLayout from the binding.
     */
    override fun showSaveError(error: Throwable) {
        Snackbar.make(
            container,
            "Unable to update post, please try again",
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun initialiseList(
        refresh: Boolean, eventId: String,
        onItemClick: (action: ScheduledPostDetailButtonAction) -> Unit
    ) {
        super<ScheduledPostDetailView>.initialiseList(refresh, eventId, onItemClick)
    }

    /**
     * Reads through binding, so it is only usable while the binding from onCreateView is bound.
     */
    override val recyclerView: RecyclerView
        get() = binding.list

    val container: CoordinatorLayout
        get() = binding.container

    override fun setupLayoutManager() {
        super<ScheduledPostDetailView>.setupLayoutManager()
    }

    override fun bindItemClicks(onItemClick: (action: ScheduledPostDetailButtonAction) -> Unit) {
        super<ScheduledPostDetailView>.bindItemClicks(onItemClick)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return bindBinding(
            RecyclerListBinding.inflate(
                inflater,
                container,
                false
            )
        ).root
    }

    /**
     * The presenter is detached while the list still exists, then releaseViews clears the
     * disposables and removes the adapter from the RecyclerView, and only after that does the
     * superclass tear down the view.
     */
    override fun onDestroyView() {
        presenter.detachView()
        releaseViews()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without an event id there is nothing to load, so the screen pops itself and
        // super.onViewCreated is skipped in that branch.
        if (!::eventId.isInitialized) {
            closeScreen()
        } else {
            // Must come before initialiseList, because presenter.loadItems returns without
            // subscribing while no view is attached.
            presenter.attachView(this)

            binding.apply {
                searchHeader.titleText.setText(
                    R.string.scheduled_post_details_title
                )

                searchHeader.closeButton.setOnClickListener { closeScreen() }
                initialiseList(eventId = eventId, onItemClick = createActionHandler())
            }
            super.onViewCreated(view, savedInstanceState)
        }
    }

    override fun showPosts(items: List<ScheduledPostDetailListItem>?) {
        super<ScheduledPostDetailView>.showPosts(items)
    }

    /**
     * When there is nothing to show, the screen leaves the back stack rather than rendering an
     * empty list.
     */
    override fun showEmpty() {
        parentFragmentManager.popBackStack()
    }

    private fun closeScreen() = parentFragmentManager.popBackStack()

    private fun createActionHandler(): (action: ScheduledPostDetailButtonAction) -> Unit = {
        action ->
        when (action) {
            is ScheduledPostDetailButtonAction.Delete -> showDeleteConfirmation(action)
            is ScheduledPostDetailButtonAction.EditPost -> editPost(action)
            is ScheduledPostDetailButtonAction.Reschedule -> reschedule(action)
        }
    }

    /**
     * The dialog is passed to trackDialog; the cancel button has a null listener, so it only
     * dismisses, while the positive button calls presenter.loadEvent with the action's event id.
     */
    private fun showDeleteConfirmation(action: ScheduledPostDetailButtonAction.Delete) {
        trackDialog(
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.delete_post_dialog_title)
                .setMessage(R.string.delete_post_dialog_message)
                .setPositiveButton(R.string.delete) { _, _ -> presenter.loadEvent(action.eventId) }
                .setNegativeButton(R.string.cancel, null)
                .show()
        )
    }

    private fun editPost(action: ScheduledPostDetailButtonAction.EditPost) {
        // The keyboard is hidden before the edit request goes out on rxEventBus with both the
        // event id and the alias id.
        hideKeyboard()
        rxEventBus.post(
            AlteFenAction.Edit(
                eventId = action.eventId,
                aliasId = action.aliasId
            )
        )
    }

    /**
     * The picker starts from the post's current schedule, converted with fromDeliverySchedule, and
     * opens in edit mode with scheduling enabled; the fragment reaches the screen wrapped in a
     * ReportEvent posted on rxEventBus.
     */
    private fun reschedule(action: ScheduledPostDetailButtonAction.Reschedule) {
        rxEventBus.post(
            ReportEvent(
                SchedulePostFragment.newInstance(
                    postItem = AlteFenPostItem(
                        isEdit = true,
                        eventId = action.eventId,
                        postSettings = PostSettings(
                            schedule = PostSettings.Schedule.fromDeliverySchedule(
                                action.schedule
                            )
                        )
                    ),
                    scheduleEnabled = true,
                    titleRes = R.string.reschedule_post_title,
                    initialSetup = false,
                    updateCallback = { it.reschedulePost(action) }
                )
            )
        )
    }

    /**
     * Runs on the item returned by the picker; its schedule must be non-null and must convert to a
     * delivery schedule, otherwise the !! throws a NullPointerException before the presenter is
     * called.
     */
    private fun AlteFenPostItem.reschedulePost(action: ScheduledPostDetailButtonAction.Reschedule) =
        presenter.updateSchedule(
            action.eventId,
            postSettings.schedule?.toDeliverySchedule()!!
        )

}
