/*
 * Turns a diffing list into the feed by registering one delegate per row kind, passing the
 * branding colorizer and click callbacks to the delegates that need them. Binding itself is left
 * to the base adapter. After each bind, the adapter checks whether the last row was just shown
 * and, if so, asks for more dates through the callback stored by bindCallbacks.
 */
package app.feed12

import app.branding.BrandingColorizer
import alias.picker.ChooseAliasState
import app.clicks.ScheduledCardClick
import app.clicks.TapToCreate
import app.ui.list.DiffItemAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.AppUrls
import feed.adapters.AliasSenderAdapter
import feed.adapters.ContentSummaryAdapter
import feed.adapters.DividerAdapter
import feed.adapters.PlaceholderAdapter
import feed.adapters.ScheduledCardAdapter
import feed.adapters.SectionHeaderAdapter
import feed.adapters.TapToCreateAdapter

class FeedAdapter(
	private val brandingService: BrandingColorizer,
	private val chooseAliasState: ChooseAliasState,
	private val configManager: AppUrls
) : DiffItemAdapter() {

	/**
	 * Stays null until bindCallbacks runs, so rows bound before that never request more dates.
	 */
	private var loadMoreDatesRelay: (() -> Unit)? = null

	/**
	 * Call this before rows are bound: it both stores the load-more callback and registers the
	 * delegates that render every row type.
	 */
	fun bindCallbacks(
		aliasClickRelay: () -> Unit,
		onTapToCreate: TapToCreate,
		onScheduledCardClicked: ScheduledCardClick,
		onLoadMoreDates: () -> Unit
	) {
		loadMoreDatesRelay = onLoadMoreDates

		delegatesManager
			.addDelegate(ScheduledCardAdapter(brandingService, configManager, onScheduledCardClicked))
			.addDelegate(ContentSummaryAdapter())
			.addDelegate(TapToCreateAdapter(brandingService, onTapToCreate))
			.addDelegate(PlaceholderAdapter())
			.addDelegate(AliasSenderAdapter(brandingService, aliasClickRelay, chooseAliasState))
			.addDelegate(SectionHeaderAdapter())
			.addDelegate(DividerAdapter())
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
		super.onBindViewHolder(holder, position, payloads)
		// itemCount - position < 2 is true only for the last position (position 9 of 10 items).
		// Lists of two or fewer items never trigger a load, and every re-bind of the last row
		// fires the callback again.
		if (itemCount - position < 2 && itemCount > 2) {
			loadMoreDatesRelay?.invoke()
		}
	}

}
