package app.search4

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.rx.RelaySubject
import kotlin.math.min

abstract class SearchResultsAdapter<T>(
    protected val fragment: Fragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var showAll = false
    var pageId: String? = null
    val countSubject = RelaySubject.create<Int>()

    /**
     * Being a set, equal items appear once, and positions follow the set's iteration order.
     */
    private var items = setOf<T>()

    fun addItems(items: Set<T>) {
        // Existing items keep their positions, new ones go after them, and items already present
        // are skipped.
        this.items = this.items.union(items)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T {
        return items.elementAt(position)
    }

    fun setItems(items: Set<T>) {
        // Unlike addItems, this does not notify the adapter.
        this.items = items
    }

    // Unless showAll is set, at most three items are shown.
    override fun getItemCount(): Int {
        return if (showAll) items.count() else min(items.count(), 3)
    }

    // Emits the item count when binding gets close to the end of the list.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This holds only for the last position: with 10 items it emits 10 at position 9.
        if (itemCount - position < 2) {
            countSubject.accept(itemCount)
        }
    }

}
