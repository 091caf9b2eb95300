package filter

import actions.FilteredFeedAction
import app.diff.PickerLayoutConfig
import app.diff.PresenterConfig
import app.picker.recipients.AbstractPickerFragment
import com.welleno.android.core.data.model.ui.base.PickerItem

/**
 *
 * Picker fragment used to filter the feed.
 * Displays two lists of search results at once (feed senders and groups) and
 * posts the selected item on the event bus.
 *
 */
class FilterFeedPickerFragment: PickerFragment() {
    /**
     * Both presenters must be assigned before createPickerBuilder runs, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var searchPresenter: FeedSenderPickerPresenter
    lateinit var secondSearchPresenter: GroupPickerPresenter
    override val screenName: String = "FilterFeedPickerFragment"

    override fun createPickerBuilder(): AbstractPickerFragment.Companion.Builder {
        // Feed senders fill the search results list; groups fill the list whose id says selected
        // items.
        return AbstractPickerFragment.Companion.Builder(
                PickerLayoutConfig(PresenterConfig(R.id.picker_search_results_rv, searchPresenter),
                        PresenterConfig(R.id.picker_selected_list_rv, secondSearchPresenter),
                        R.id.picker_search_edittext,
                        R.layout.picker_single_list)
        )
                .withCancelButton(R.id.picker_cancel_btn)
                .onItemSelected { item -> publishItemSelected(this@FilterFeedPickerFragment, item) }
    }

    companion object {
        @JvmField
        var TAG: String? = FilterFeedPickerFragment::class.java.getName()
        const val ITEM_LIMIT = 8

        fun create(): FilterFeedPickerFragment {
            return FilterFeedPickerFragment()
        }

        private fun publishItemSelected(fragment: FilterFeedPickerFragment, item: PickerItem) {
            // A null title is posted as an empty string.
            fragment.rxEventBus.post(FilteredFeedAction(feedId = item.id, title = item.title ?:""))
        }

    }


}
