/*
 * Describes a bottom sheet as a string-resource title plus an ordered list of items, each with
 * text, an icon and a click action. The public constructor starts with no items. addItem changes
 * this model, while withItems returns a copy, so only addItem is seen by other holders of the same
 * model.
 */
package ui.bottomsheet

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.welleno.android.core.ui.R

data class BottomSheetUiModel private constructor(
    @StringRes
    val title: Int,
    var items: List<Item>
) {

    constructor(@StringRes title: Int) : this(title, listOf())

    /**
     * Item is not a data class, so two models are equal only when they hold the same item
     * instances.
     */
    class Item(
        @StringRes
        val textResId: Int,
        @DrawableRes
        val iconResId: Int,
        val action: () -> Unit
    ) {
        companion object {
            /**
             * Presets pairing a fixed label and icon with the given action.
             */
            fun createDefault(action: () -> Unit) =
                Item(R.string.done, R.drawable.ic_done, action)

            fun createSecondary(action: () -> Unit) =
                Item(R.string.visit, R.drawable.ic_external_link, action)

            fun createDestructive(action: () -> Unit) =
                Item(R.string.remove, R.drawable.ic_delete, action)
        }
    }

    // Appends in place and returns this model for chaining.
    fun addItem(item: Item): BottomSheetUiModel {
        // Builds a new list and reassigns it, so a list read from items earlier keeps its old
        // contents.
        items = items + item
        return this
    }

    fun withItems(items: List<Item>): BottomSheetUiModel {
        // The given list replaces the current items rather than extending them.
        return copy(items = items)
    }
}
