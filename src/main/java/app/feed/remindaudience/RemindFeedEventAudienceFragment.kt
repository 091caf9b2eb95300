/*
 * Shows a screen that reminds an event's audience. Tapping the empty-state button records an
 * analytics event and asks the presenter to send the reminder for the event id stored in the
 * arguments. The presenter then calls back `onSuccess` or `onError`, and each shows a snackbar.
 * Success also closes the screen. The presenter is attached once the view exists and detached when
 * it is destroyed. Back press and the toolbar's navigation icon both just dismiss the fragment.
 */
package app.feed.remindaudience

import analytics.events.AudienceActionProperty
import analytics.events.FeedEventBoostedEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import app.fragment.SnackbarHost
import app.ui.base.BindingFragment
import app.ui.binding4.RemindAudienceBinding
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import extensions.applyImeInsets
import javax.inject.Inject

class RemindFeedEventAudienceFragment : RemindAudienceBaseFragment(), SnackbarHost, RemindAudienceView,
    BindingFragment<RemindAudienceBinding> {

    companion object Factory {
        private val TAG = RemindFeedEventAudienceFragment::class.java.name
        private const val EVENT_ID = "EVENT_ID"
        fun newInstance(event: FeedEventModel): RemindFeedEventAudienceFragment {
            val fragment = RemindFeedEventAudienceFragment()
            // The event id is kept in the arguments Bundle, so a fragment the system recreates
            // still has it.
            fragment.arguments = Bundle().apply { putString(EVENT_ID, event.eventId) }
            return fragment
        }
    }

    @Inject
    lateinit var presenter: RemindAudiencePresenter

    override val pageName: String = "RemindFeedEventAudienceFragment"

    /**
     * This is null when the fragment was not built through `newInstance`, and then `onRemindClick`
     * does nothing.
     */
    private val eventId: String? get() = arguments?.getString(EVENT_ID)

    private fun setupBackNavigation() {
        setBackPressHandler { handleBack() }
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
    }

    private fun handleBack(): Boolean {
        dismissFragment()
        // Returns true after dismissing, which reports the back press as handled.
        return true
    }

    private fun onNavigationClick(view: View) {
        dismissFragment()
    }

    private fun setupButtonListener() {
        binding.emptyState.setButtonClickListener {
            onRemindClick()
        }
    }

    private fun onRemindClick() {
        eventId?.let {
            // The analytics event is tracked before the request is made, so it is recorded even
            // when the reminder then fails.
            dataManager.trackEvent(FeedEventBoostedEvent(it, AudienceActionProperty.NotifyAudienceAction))
            presenter.loadAudience(it)
        }
    }

    override fun applyToolbarInsets() {
        binding.toolbar.applyImeInsets()
    }

    override fun onSuccess() {
        showSnackbar(R.string.feed_choice_add_success, 0)
        dismissFragment()
    }

    override fun onError(error: Throwable) {
        showSnackbar(R.string.something_went_wrong, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return bindBinding(RemindAudienceBinding.inflate(inflater, group, false)).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with `attach` in `onViewCreated`, which ties the presenter to this view's
        // lifetime, not the fragment's.
        presenter.detach()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        setLoading(false)
        setupBackNavigation()
        // The presenter is attached before the button listener is set. Because of this, a tap
        // never reaches `loadAudience` while it would still drop the request for lacking a view.
        presenter.attach(this)
        setupButtonListener()
    }
}
