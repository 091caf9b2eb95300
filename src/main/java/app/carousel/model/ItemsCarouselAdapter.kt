/*
 * Holds one carousel's items, renders them as group cards or a small empty state, and keeps the
 * layout manager's saved scroll state between attaches.
 */
package app.carousel.model

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.DiffItemAdapter
import home.empty.SmallEmptyDelegate

class ItemsCarouselAdapter : DiffItemAdapter() {

    var savedState: Parcelable? = null

    init {
        // RecyclerView defers its own state restoration until the adapter has items.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    fun bind(onItemClicked: (GroupEvent) -> Unit, onEmptyStateClicked: () -> Unit) {
        // Runs on every attach; the replace flag lets the same view-type keys overwrite earlier
        // registrations instead of failing.
        delegatesManager.addDelegate(GroupCardAdapter.viewType, true, GroupCardAdapter(onItemClicked))
            .addDelegate(SmallEmptyDelegate.hash,  true, SmallEmptyDelegate(onEmptyStateClicked))
    }
}
