/*
 * Binds GenericListItemModel rows into the shared list-item view and sends clicks and toggle
 * changes to one onClick callback. onBindViewHolder resets the recycled view, tags it with the
 * item's diffId, and then runs the bind steps in a fixed order. Each step writes only when the
 * model holds a value and skips nulls, so none of them removes what an earlier item left on the
 * view. Click and toggle payloads reach the callback unchanged inside a ClickEvent.
 */
package app.list.items

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.image.ImageShape

class GenericItemAdapter(
    private val onClick: (ClickEvent) -> Unit
) : GenericListAdapter<GenericListItemModel>() {

    /**
     * Matches on type alone, so every GenericListItemModel is handled here whatever its position
     * or neighbours.
     */
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, index: Int): Boolean = item is GenericListItemModel

    override fun onBindViewHolder(item: GenericListItemModel, holder: ViewHolder, payloads: List<Any>) {
        holder.view.reset()
        // The tag is the model's String diffId, not the Long from diffId().
        holder.view.setTag(item.diffId)
        bindTitle(item, holder)
        bindSubtitle(item, holder)
        bindIcon(holder, item)
        bindToggle(item, holder)
        bindRightIcon(holder = holder, item = item)
        bindRightLabel(item, holder)
        bindChevron(item, holder)
        bindClick(item, holder)
    }

    private fun bindClick(
        item: GenericListItemModel,
        holder: ViewHolder
    ) {
        // A null click payload installs no listener. The lambda captures the payload this row was
        // bound with, so a click reports that payload.
        item.click?.also { click ->
            holder.view.setOnClickListener { onClick.invoke(ClickEvent.Clicked(click)) }
        }
    }

    private fun bindChevron(
        item: GenericListItemModel,
        holder: ViewHolder
    ) {
        // hasChevron is nullable, and both null and false skip the call. The chevron goes through
        // showRightIcon after bindRightIcon has already run.
        if (item.hasChevron == true) {
            holder.view.showRightIcon()
        }
    }

    private fun bindIcon(
        holder: ViewHolder,
        item: GenericListItemModel
    ) {
        // A drawable resource wins. Otherwise the avatar path runs even when iconId and initials
        // are both null, so every row gets one of the two calls.
        if (item.iconRes != null) {
            // brandTint is the inverse of iconIgnoreBranding; for example, setIcon(...,
            // ignoreBranding = true) binds brandTint = false.
            holder.view.setIcon(
                drawableRes = item.iconRes!!,
                tintOverride = item.iconTint,
                backgroundOverride = item.iconBackground,
                brandTint = !item.iconIgnoreBranding
            )
        } else {
            holder.view.setAvatar(
                id = item.iconId,
                fallbackText = item.initials,
                shape = ImageShape.Square(withRoundedCorners = true),
            )
        }
    }

    private fun bindToggle(
        item: GenericListItemModel,
        holder: ViewHolder
    ) {
        // Only rows with a toggle token get a switch, and a null toggleDefaultState starts it
        // unchecked. Each change reports that token together with the new checked value.
        item.toggle?.also { token ->
            holder.view.setToggle(item.toggleDefaultState == true) { _, isChecked ->
                onClick.invoke(
                    ClickEvent.ToggleEvent(
                        clickObject = token,
                        checked = isChecked
                    )
                )
            }
        }
    }

    private fun bindRightLabel(
        item: GenericListItemModel,
        holder: ViewHolder
    ) {
        if (item.rightLabelRes != null) {
            holder.view.addRightLabel(
                titleRes = item.rightLabelRes!!
            )
        }
    }

    private fun bindRightIcon(
        holder: ViewHolder,
        item: GenericListItemModel
    ) {
        if (item.rightIcon != null) {
            holder.view.addRightIcon(
                drawableRes = item.rightIcon!!,
                backgroundOverride = item.rightIconColor,
                iconSizeOverride = item.rightIconSize
            )
        }
    }

    private fun bindSubtitle(
        item: GenericListItemModel,
        holder: ViewHolder
    ) {
        if (item.subtitleString != null) {
            holder.view.setSubtitle(
                text = item.subtitleString!!
            )
        }
    }

    private fun bindTitle(
        item: GenericListItemModel,
        holder: ViewHolder
    ) {
        // titleString is applied after titleRes, so when a model holds both, the string is the
        // last title set.
        if (item.titleRes != null) {
            holder.view.setTitle(
                titleRes = item.titleRes!!
            )
        }

        if (item.titleString != null) {
            holder.view.setTitle(
                title = item.titleString!!
            )
        }
    }
}
