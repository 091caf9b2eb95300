/*
 * An adapter delegate for FeedListItem.TrendingPost rows that reuses the ItemLoadingMoreBinding
 * layout. At creation it adds end-side card padding. On bind it hands the item's event model to
 * the card together with the adapter's clickRelay. Card clicks therefore reach the PublishRelay
 * supplied by whoever builds the adapter.
 */
package app.feed.cards2

import com.jakewharton.rxrelay2.PublishRelay
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemLoadingMoreBinding
import app.util.getItemContext
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.FeedListItem
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import extensions.cardPadding
import extensions.setPaddingHorizontal
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TrendingPostAdapter(
    private val dataManager: DataManager,
    private val clickRelay: PublishRelay<CardClickAction>
) :
    AbsListItemAdapterDelegate<FeedListItem, DiffItem, TrendingPostAdapter.TrendingPostViewHolder>() {
    companion object {
        val viewType = this.hashCode()
    }

    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean =
        items[position] is FeedListItem.TrendingPost

    override fun onBindViewHolder(
        item: FeedListItem,
        holder: TrendingPostViewHolder,
        payloads: MutableList<Any>
    ) {
        // The cast relies on isForViewType having accepted only TrendingPost entries. The event is
        // passed through as it is, even when it is null.
        holder.bindEvent((item as FeedListItem.TrendingPost).event)
    }

    override fun onCreateViewHolder(parent: ViewGroup): TrendingPostViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return TrendingPostViewHolder(dataManager, ItemLoadingMoreBinding.inflate(layoutInflater, parent, false))
            .apply {
                // Only the end padding is set, and only once per holder, so binds never change it.
                card.setPaddingHorizontal(end = cardPadding(getItemContext()))
            }
    }

    /**
     * The holder is an inner class so that bindEvent can reach the outer adapter's clickRelay.
     */
    inner class TrendingPostViewHolder(
        private var dataManager: DataManager,
        binding: ItemLoadingMoreBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val card = binding.card

        fun bindEvent(model: FeedEventModel?) {
            card.bind(model, clickRelay)
        }
    }
}
