/*
 * Binds an AllItem into a list row with title, subtitle, avatar and a switch. When the switch
 * changes, it publishes a copy of the item with the new isSelected value onto the given relay, and
 * the bound item itself is left unchanged. The row's owner reacts by subscribing to that relay.
 */
package app.picker.list

import com.jakewharton.rxrelay2.PublishRelay
import app.diff.AllItem
import app.list.items.GenericListAdapter
import android.widget.CompoundButton
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.image.ImageShape
import app.util.initials

class PickerToggleDelegate(
    private val onToggleRelay: PublishRelay<AllItem>
) : GenericListAdapter<AllItem>() {

    /**
     * The toggle listener is set again on each bind, so it always captures the item currently
     * bound.
     */
    private fun bindContent(holder: ViewHolder, item: AllItem) = with(holder.view) {
        reset()
        setTitle(item.title)
        setSubtitle(item.description)
        setAvatar(
            item.profilePhotoId, initials(item.description),
            ImageShape.createShape(item.isRoundAvatar)
        )
        setToggle(item.isSelected) { view, checked ->
            onToggleChanged(item, view, checked)
        }
    }

    private fun onToggleChanged(item: AllItem, view: CompoundButton, checked: Boolean) {
        onToggleRelay.accept(item.copy(isSelected = checked))
    }

    /**
     * The check uses items[position], not the item parameter.
     */
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int) =
        items[position] is AllItem

    override fun onBindViewHolder(item: AllItem, holder: ViewHolder, payloads: List<Any>) =
        bindContent(holder, item)
}
