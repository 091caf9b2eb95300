/*
 * A multi-select recipient picker for the feed that searches through FeedRecipientSearchPresenter
 * and preselects the items held in the injected FeedListState. Confirming with the done button
 * writes the chosen items back to FeedListState and closes the fragment, so the next picker opened
 * starts from that selection.
 */
package app.feed.picker

import app.di.ResourceIds3
import app.diff.PresenterConfig
import app.picker.recipients.AbstractPickerFragment
import app.picker.recipients.AbstractPickerFragment.Companion.Builder
import com.welleno.android.core.data.model.ui.base.PickerItem
import javax.inject.Inject

class FeedRecipientPickerFragment : AbstractPickerFragment() {

    companion object PickerFactory {

        val TAG: String = FeedRecipientPickerFragment::class.java.name

        fun newInstance(limit: Int?, idToExclude: String) =
            FeedRecipientPickerFragment().apply {
                excludedId = idToExclude
                // A null limit keeps the UNLIMITED default from ResourceIds3.
                limit?.let {
                    this.limit = it
                }
            }
    }

    private var excludedId: String? = null
    override val screenName: String = "FeedRecipientPickerFragment"
    private var limit: Int = ResourceIds3.UNLIMITED

    @Inject
    lateinit var searchPresenter: FeedRecipientSearchPresenter

    @Inject
    lateinit var feedListState: FeedListState

    /**
     * Preselects whatever FeedListState holds, so reopening the picker shows the last confirmed
     * selection. The excluded id goes to the builder's query, which its list leaves out.
     */
    override fun getBuilder(): Builder {
        return Builder(PresenterConfig(presenter = searchPresenter))
            .withQuery(excludedId)
            .withMultiSelect()
            .withRightButton(ResourceIds3.DONE_ACTION, ::handleItemsLoaded)
            .withSelectedItems(feedListState.getItems())
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // Injects through the Hilt fragment component only while searchPresenter is unset, so a
        // repeated attach does not inject twice.
        if (!::searchPresenter.isInitialized) (dagger.hilt.android.internal.managers.FragmentComponentManager(this).generatedComponent() as FeedRecipientPickerInjector).inject(this)
    }

    private fun handleItemsLoaded(pickerItems: List<PickerItem>) {
        // Saving must happen before closing, since the next getBuilder reads FeedListState.
        feedListState.setItems(pickerItems)
        closeFragment()
    }
}
