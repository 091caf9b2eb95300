/*
 * Keeps the picked items for one picker screen and announces changes on two relays. toggleItem
 * reports each add or remove on changes and the whole new list on the selection relay.
 * selectionStream prepends the list current at the moment it is read. clearItems and setItems
 * replace the list wholesale; only setItems emits.
 */
package app.picker.recipients

import app.diff.PickerItemChange
import com.welleno.android.core.data.model.ui.base.PickerItem
import io.reactivex.Observable

class PickerListState {
    private var pickedItems: MutableList<PickerItem> = mutableListOf()
    private var selectionSubject = com.jakewharton.rxrelay2.PublishRelay.create<List<PickerItem>>()
    private var changeSubject = com.jakewharton.rxrelay2.PublishRelay.create<PickerItemChange>()

    fun clearItems() {
        // Callers get no emission, so current subscribers keep the last list they saw.
        pickedItems = mutableListOf()
    }

    val changes: Observable<PickerItemChange> get() = changeSubject

    /**
     * startWith captures pickedItems when this getter runs. For example, after setItems([a]), a
     * new subscriber gets [a] first and then later emissions.
     */
    val selectionStream: Observable<List<PickerItem>> get() = selectionSubject.startWith(pickedItems)

    /**
     * Items match by id only. A new item whose id is already picked removes the existing one.
     * Removal and adding both build a new list.
     */
    fun toggleItem(item: PickerItem) =
        if (pickedItems.any { it.id == item.id }) {
            val filtered: MutableList<PickerItem> = pickedItems
                .filterNot { it.id == item.id }
                .toMutableList()
            pickedItems = filtered
            changeSubject.accept(PickerItemChange(item, false))

            // The new list is emitted after the change event. Because each toggle builds a new
            // list, earlier emissions stay unchanged.
            selectionSubject.accept(pickedItems)
            Unit
        } else {
            pickedItems = (pickedItems + item).toMutableList()
            changeSubject.accept(PickerItemChange(item, true))

            selectionSubject.accept(pickedItems)
            Unit
        }

    val items: List<PickerItem> get() = pickedItems

    fun setItems(items: List<PickerItem>) {
        pickedItems = items.toMutableList()

        // The caller's list is emitted, not the internal copy.
        selectionSubject.accept(items)
    }
}
