/*
 * Shared card behavior for the search section delegates: a title, an inner RecyclerView and a
 * "show more" footer. Subclasses attach their inner adapter through attachAdapter, then call
 * bindLinear or bindGrid. Each of these installs a new layout manager, submits at most the first
 * three elements and wires the footer to the more-click relay. onViewRecycled drops the inner
 * adapter, so the next bind builds a new one.
 */
package app.search3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding4.CardListBinding
import app.search4.SearchResultsAdapter
import app.di.DimenIds
import com.welleno.android.core.data.model.ui.Search
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationGridLayoutManager
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager

abstract class SearchSectionAdapter<T> constructor(
    private val onMoreClickReply: com.jakewharton.rxrelay2.PublishRelay<Int>,
    val fragment: Fragment
) : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<Search>() {

    /**
     * Counts the full set, not the three shown: six items show the footer, three hide it. The
     * listener is replaced on each bind and emits the position passed to that bind.
     */
    private fun bindShowMore(
        viewHolder: SectionViewHolder<T>,
        items: Set<T>,
        position: Int
    ) {
        // Only the first three results are shown inline; the rest sit behind "show more".
        viewHolder.showMore.visibility =
            if (items.size > 3) View.VISIBLE else View.GONE

        viewHolder.showMore.setOnClickListener {
            onMoreClickReply.accept(position)
        }
    }

    private fun SearchResultsAdapter<T>.submitItems(
        items: Set<T>
    ) {
        // Delegates straight to the inner adapter's setItems.
        setItems(items)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        @Suppress("UNCHECKED_CAST")
        val viewHolder = holder as SectionViewHolder<T>
        viewHolder.innerList.adapter = null
        // Clearing the holder's adapter makes the subclasses' null check build a new inner adapter
        // on the next bind.
        viewHolder.adapter = null
        super.onViewRecycled(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = CardListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SectionViewHolder<T>(binding)
    }

    fun applyPadding(viewHolder: SectionViewHolder<T>) {
        val horizontalPadding = fragment.resources.getDimensionPixelOffset(DimenIds.gridPaddingHorizontal)
        val bottomPadding = fragment.resources.getDimensionPixelOffset(DimenIds.gridPaddingBottom)
        viewHolder.innerList.setPadding(
            horizontalPadding,
            0,
            horizontalPadding,
            bottomPadding
        )
    }

    /**
     * The adapter setter also puts the adapter on innerList, which registers an observer, so the
     * let block runs before the setter.
     */
    fun attachAdapter(
        viewHolder: SectionViewHolder<T>,
        adapter: SearchResultsAdapter<T>
    ) {
        adapter.let {
            if (!it.hasObservers()) {
                // RecyclerView.Adapter.setHasStableIds throws IllegalStateException once an
                // observer is registered, hence the guard.
                it.setHasStableIds(true)
            }
        }

        viewHolder.adapter = adapter
    }

    fun bindGrid(
        viewHolder: SectionViewHolder<T>,
        items: Set<T>,
        position: Int
    ) {
        // Replaces any previous layout manager on every bind. With three spans, the three
        // submitted items fill one row. requireActivity throws if the fragment is not attached.
        viewHolder.innerList.layoutManager =
            NonPredictiveAnimationGridLayoutManager(
                fragment.requireActivity().applicationContext,
                DEFAULT_SPAN_COUNT
            )

        // take keeps the set's iteration order and toSet keeps it too, so the first three elements
        // are shown. error throws IllegalStateException when no adapter was attached.
        viewHolder.adapter?.submitItems(
            items.take(3).toSet()
        ) ?: error("Must call setAdapter before applying list")

        bindShowMore(viewHolder, items, position)
    }

    fun bindLinear(
        viewHolder: SectionViewHolder<T>,
        items: Set<T>,
        position: Int
    ) {
        viewHolder.innerList.layoutManager =
            NonPredictiveAnimationLinearLayoutManager(
                fragment.requireContext()
            )

        viewHolder.adapter?.submitItems(
            items.take(3).toSet()
        ) ?: error("Must call setAdapter before applying list")

        bindShowMore(viewHolder, items, position)
    }

    class SectionViewHolder<T>(
        binding: CardListBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Assigning also sets innerList.adapter, keeping the field and the inner RecyclerView in
         * step; assigning null detaches the inner list.
         */
        var adapter: SearchResultsAdapter<T>? = null
            set(value) {
                innerList.adapter = value
                field = value
            }

        val title: TextView = binding.titleText
        val innerList: RecyclerView = binding.list
        val moreText: TextView = binding.subtitleText
        val showMore: LinearLayout = binding.footer
    }

    companion object {
        private const val DEFAULT_SPAN_COUNT = 3
    }
}
