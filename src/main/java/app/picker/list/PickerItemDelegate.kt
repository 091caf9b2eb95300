/*
 * Binds PickerItem rows, drawing title, subtitle, avatar and divider, and marks a row checked when
 * pickerListState holds an item with the same id. Taps are pushed into onClickRelay. In
 * multi-select mode the checkbox is then read again from pickerListState right after the relay
 * emits. Restricted and existing items are disabled, and the remaining rows get a subtitle chosen
 * by the open flag.
 */
package app.picker.list

import com.jakewharton.rxrelay2.PublishRelay
import app.list.items.GenericListAdapter
import app.picker.recipients.PickerListState
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.core.ui.StringResourceIds
import com.welleno.android.core.ui.image.ImageShape

class PickerItemDelegate(
        private val pickerListState: PickerListState,
        private val onClickRelay: PublishRelay<PickerItem>,
        private val multiSelect: Boolean,
        private val showDivider: Boolean
) : GenericListAdapter<PickerItem>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean = items[position] is PickerItem

    override fun onBindViewHolder(item: PickerItem, holder: GenericListAdapter.ViewHolder, payloads: List<Any>) {
        with(holder.view) {
            reset()
            setTitle(title = item.title)
            setSubtitle(item.description)
            setDividerVisible(showDivider)
            setAvatar(
                    id = item.profilePhotoId,
                    fallbackText = item.initials,
                    shape = ImageShape.fromChannelId(item.id),
                    userStatus = item.userPresenceStatus
            )
            // In multi-select the checkbox is set to true or false from pickerListState on every
            // bind, not only when checked.
            if (multiSelect) {
                bindMultiSelectClick(holder, item)
                setCheckbox(isItemChecked(item))
            } else {
                bindSingleSelectClick(holder, item)
                // Single selection only marks the chosen item; reset() clears the rest
                if (isItemChecked(item)) {
                    setCheckbox(true)
                }
            }

            // Order matters: a restricted item takes this branch even if it is also existing, and
            // only rows that are neither get enabled and have their description rebound.
            if (item.isRestricted) {
                setSelectionState(activated = true, allowSelection = false)
                applyRestrictedStyle()
                isEnabled = false
            } else if (item.isExisting) {
                setSelectionState(activated = false, allowSelection = true)
                isEnabled = false
            } else {
                bindDescription(holder, item)
                isEnabled = true
            }
        }
    }

    /**
     * Matches by id, so a different PickerItem instance with the same id still counts as checked;
     * an empty state checks nothing.
     */
    private fun isItemChecked(item: PickerItem): Boolean = pickerListState.items.any { it.id == item.id }

    /**
     * Replaces the subtitle set earlier from description with the fixed open text when isOpen is
     * true.
     */
    private fun bindDescription(holder: GenericListAdapter.ViewHolder, item: PickerItem) {
        if (item.isOpen) {
            holder.view.setSubtitle(StringResourceIds.openDescription)
        } else {
            holder.view.setSubtitle(item.description)
        }
    }

    private fun bindMultiSelectClick(holder: GenericListAdapter.ViewHolder, item: PickerItem) {
        holder.view.setOnClickListener {
            onClickRelay.accept(item)
            holder.view.setCheckbox(isItemChecked(item))
        }
    }

    private fun bindSingleSelectClick(holder: GenericListAdapter.ViewHolder, item: PickerItem) {
        holder.view.setOnClickListener {
            onClickRelay.accept(item)
        }
    }

}
