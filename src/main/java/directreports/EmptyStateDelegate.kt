/*
 * Shows the empty-state view for StatusItem entries whose isEmptyState is true, the opposite of
 * DirectReportStatusDelegate's test. Binding sets a fixed image, colours, title and subtitle and
 * reads nothing from the item.
 */
package directreports

import app.carousel.CarouselColors
import app.carousel.CarouselDimens
import app.carousel.CarouselStrings
import com.welleno.android.core.data.model.ui.base.DiffItem
import ui.adapters.EmptyStateAdapter

class EmptyStateDelegate : EmptyStateAdapter<StatusItem>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        return item is StatusItem && item.isEmptyState()
    }

    override fun onBindViewHolder(item: StatusItem, holder: EmptyStateAdapter.EmptyStateViewHolder, payloads: MutableList<Any>) {
        with(holder) {
            // Every bind repeats the same settings, so a recycled holder always ends up in the
            // same state.
            emptyState.setImageResizable(true)
            emptyState.setImageColors(CarouselColors.emptyStateImage, CarouselDimens.emptyStateBackground)
            emptyState.setTitle(CarouselStrings.emptyStateTitle)
            emptyState.setSubtitle(CarouselStrings.emptyStateSubtitle)
        }
    }

    companion object {
        private val VIEW_TYPE = hashCode()
    }
}
