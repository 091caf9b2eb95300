/*
 * Keeps the feed picker's last confirmed recipient list between picker openings.
 */
package app.feed.picker

import com.welleno.android.core.data.model.ui.base.PickerItem
import relay.Relay

class FeedListState {
    private val updates: Relay<List<PickerItem>> = Relay.create()
    private var items: List<PickerItem> = mutableListOf()

    fun clear() {
        this.items = mutableListOf()
    }

    fun getItems(): List<PickerItem> {
        return items
    }

    fun setItems(items: List<PickerItem>) {
        // Stores a copy, so the caller's list can change without altering it.
        this.items = items.toMutableList()
    }
}
