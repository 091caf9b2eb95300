/*
 * Shows a multi-select recipient picker for one feed event and sends the chosen recipient ids as
 * that event's new audience. The event id arrives through newInstance or, after recreation, from
 * the saved state, and onCreateView needs it before it binds ExpandFeedAudiencePresenter and seeds
 * the search presenter. Pressing the right button disables it, logs an analytics event and starts
 * the update. The presenter then calls back onSaved to leave the screen, or showError to re-enable
 * the button and show a snackbar.
 */
package app.feed.expand

import analytics.events.AudienceActionProperty
import analytics.events.FeedEventBoostedEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.diff.PresenterConfig
import app.di.ResourceIds3
import app.feed.picker.FeedRecipientSearchPresenter
import app.fragment.SnackbarHost
import app.picker.recipients.AbstractPickerFragment
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.model.ui.base.PickerItem
import extensions.applyImeInsets
import javax.inject.Inject

class ExpandFeedAudienceFragment : MemberDialogFragment(), SnackbarHost, ExpandFeedAudienceView {

    override val screenName: String? = "ExpandFeedAudienceFragment"

    /**
     * The picker lists results from searchPresenter, and its right button passes the selected
     * items to saveAudience.
     */
    override fun getBuilder(): AbstractPickerFragment.Companion.Builder =
        AbstractPickerFragment.Companion.Builder(PresenterConfig(presenter = searchPresenter))
            .withMultiSelect()
            .withTitle(ResourceIds3.pickerTitle)
            .withRightButton(ResourceIds3.pickerAction) { saveAudience(it) }

    @Inject
    lateinit var presenter: ExpandFeedAudiencePresenter

    @Inject
    lateinit var searchPresenter: FeedRecipientSearchPresenter

    private lateinit var eventId: String

    companion object {

        val CLASS_NAME = ExpandFeedAudienceFragment::class.java.name

        private const val EVENT_ID = "EVENT_ID"

        /**
         * Sets the field directly rather than through arguments, so the id survives recreation
         * only through onSaveInstanceState.
         */
        fun newInstance(eventId: String) = ExpandFeedAudienceFragment().apply {
            this.eventId = eventId
        }
    }

    private fun saveAudience(items: List<PickerItem>) {
        // Blocks repeat submissions while the request runs; only showError turns the button back
        // on.
        binding.searchBar.rightButton.isEnabled = false

        // Tracked before the request starts, so the event is logged even when the update later
        // fails.
        dataManager.trackEvent(FeedEventBoostedEvent(eventId, AudienceActionProperty.ExpandAudienceAction))

        // Sends only the item ids, e.g. picks with ids a and b become the list [a, b].
        presenter.updateRecipients(eventId, items.map { it.id })
    }

    override fun configureAppBar() {
        binding.searchBar.appbar.applyImeInsets()
    }

    override fun showError(e: Throwable) {
        binding.searchBar.rightButton.isEnabled = true

        Snackbar.make(binding.coordinator, ResourceIds3.errorMessage, Snackbar.LENGTH_LONG).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // After recreation the event id is only available from the saved state
        if (!::eventId.isInitialized) {
            val savedEventId = savedInstanceState?.getString(EVENT_ID, null)
            if (savedEventId == null) {
                // Without an id the screen cannot work, so it closes and returns before the
                // presenter is bound.
                if (isActive()) finishScreenNoEvent() else hostFragment().parentFragmentManager.popBackStack()
                return view
            }
            eventId = savedEventId
        }

        presenter.bindView(this)

        searchPresenter.setSearchQuery(eventId)

        return view
    }

    override fun onDestroyView() {
        presenter.unbindView()

        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString(EVENT_ID, eventId)
    }

    /**
     * Called by the presenter once the update succeeds, closing the picker.
     */
    override fun onSaved() = if (isActive()) finishScreen() else parentFragmentManager.popBackStack()

}
