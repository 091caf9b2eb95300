package filter

import actions.FilteredFeedAction
import app.diff.PickerLayoutConfig
import app.diff.PresenterConfig
import app.picker.recipients.AbstractPickerFragment
import com.welleno.android.core.data.model.ui.base.PickerItem
import resources.R

/**
 *
 * Picker fragment used to filter the feed.
 * Displays two lists of search results at once (feed senders and groups) and
 * posts the selected item on the event bus.
 *
 */
class FilterFeedPickerFragment: AbstractPickerFragment() {
    /**
     * Both presenters must be assigned before getBuilder runs, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var searchPresenter: FeedSenderPickerPresenter
    lateinit var secondSearchPresenter: GroupPickerPresenter
    override val screenName: String = "FilterFeedPickerFragment"

    override fun getBuilder(): AbstractPickerFragment.Companion.Builder {
        // Feed senders fill the left list of the toggle; groups fill the right one.
        return AbstractPickerFragment.Companion.Builder(
                PickerLayoutConfig(PresenterConfig(R.string.filter_feed_senders_hint, searchPresenter),
                        PresenterConfig(R.string.filter_feed_groups_hint, secondSearchPresenter),
                        R.string.filter_feed_senders,
                        R.string.filter_feed_groups)
        )
                .withItemSelectedListener { item -> publishItemSelected(this@FilterFeedPickerFragment, item) }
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
            fragment.rxEventBus.post(FilteredFeedAction(filterId = item.id, filterName = item.title ?:""))
        }

    }


}
