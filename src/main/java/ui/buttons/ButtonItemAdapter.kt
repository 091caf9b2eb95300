/*
 * Binds a ButtonItemModel to the single Button that BaseButtonAdapter creates. onBindViewHolder
 * runs a fixed sequence of bind steps, each applying one model property. Most steps do nothing
 * when their property is null, so a recycled holder keeps whatever an earlier item set for that
 * property. Clicks send the model's click value wrapped in a ButtonClickEvent. An optional
 * enableRelay can later override the enabled state set from the model.
 */
package ui.buttons

import com.jakewharton.rxrelay2.PublishRelay
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.StyleResourceIds
import extensions.dimensionPixelSize
import extensions.setMargins
import util.getColor
import util.getItemContext

class ButtonItemAdapter(
    private val onClick: (ButtonClickEvent) -> Unit,
    private val enableRelay: PublishRelay<Boolean>? = null
) : BaseButtonAdapter<ButtonItemModel>() {

    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean =
        item is ButtonItemModel

    override fun onBindViewHolder(item: ButtonItemModel, holder: ButtonHolder, payloads: MutableList<Any>) {
        // The tag is the raw diffId string, not its hash.
        holder.button.tag = item.diffId

        bindTitle(item, holder)
        bindClick(item, holder)
        bindTextColor(item, holder)
        bindBackgroundColor(item, holder)
        bindEnabled(item, holder)
        bindMarginBottomDrawable(item, holder)
        bindShapeAppearance(item, holder)
        bindButtonStyle(item, holder)
        bindLayoutWidth(item, holder)
        bindIcon(item, holder)
        bindDisposable(item, holder)
    }

    /**
     * titleString is applied after titleRes, so when both are set the string is what shows.
     */
    private fun bindTitle(item: ButtonItemModel, holder: ButtonHolder) {
        item.titleRes?.let {
            holder.button.setText(it)
        }
        item.titleString?.let {
            holder.button.setText(it)
        }
    }

    private fun bindTextColor(item: ButtonItemModel, holder: ButtonHolder) {
        item.textColor?.let { holder.button.setTextColor(getColor(holder.getItemContext(), it)) }
    }

    private fun bindMarginBottomDrawable(item: ButtonItemModel, holder: ButtonHolder) {
        item.marginBottom?.let {
            // marginBottom holds a dimension resource id, which is turned into pixels for the
            // item's context before it is applied.
            holder.button.setMargins(bottom = dimensionPixelSize(holder.getItemContext(), it))
        }
    }

    private fun bindLayoutWidth(item: ButtonItemModel, holder: ButtonHolder) {
        item.layoutWidth?.let {
            // The value goes into layoutParams.width unchanged, so it must be a pixel size or one
            // of the ViewGroup.LayoutParams size constants.
            holder.button.layoutParams = holder.button.layoutParams.apply { width = it }
        }
    }

    private fun bindDisposable(item: ButtonItemModel, holder: ButtonHolder) {
        // With no relay the disposable ends up null, and any earlier subscription is still
        // disposed.
        holder.disposable?.dispose()
        // Each emission sets enabled directly and overrides the isEnabled value that bindEnabled
        // applied.
        holder.disposable = enableRelay?.subscribe { holder.applyEnabled(it) }
    }

    private fun bindClick(item: ButtonItemModel, holder: ButtonHolder) {
        // When click is null no listener is set or cleared here.
        item.click?.let { click ->
            holder.button.setOnClickListener { onClick(ButtonClickEvent(click)) }
        }
    }

    private fun bindEnabled(item: ButtonItemModel, holder: ButtonHolder) {
        item.isEnabled?.let {
            holder.button.isEnabled = it
        }
    }

    private fun bindBackgroundColor(item: ButtonItemModel, holder: ButtonHolder) {
        item.backgroundColor?.let {
            holder.button.setCardBackgroundColor(getColor(holder.getItemContext(), it))
        }
    }

    private fun bindShapeAppearance(item: ButtonItemModel, holder: ButtonHolder) {
        item.shapeAppearanceRes?.let {
            // When the model has no shape, the default button shape is applied, so a recycled
            // holder never keeps the last item's shape.
            holder.button.setShapeAppearance(it)
        } ?: run {
            holder.button.setShapeAppearance(StyleResourceIds.buttonShapeAppearance)
        }
    }

    private fun bindButtonStyle(item: ButtonItemModel, holder: ButtonHolder) {
        item.buttonStyle?.let {
            holder.button.applyStyle(it)
        }
    }

    private fun bindIcon(item: ButtonItemModel, holder: ButtonHolder) {
        // Unlike the other steps this runs on every bind, passing icon and tint even when they are
        // null.
        holder.button.setIconTinted(item.icon, item.iconTint)
    }

    private fun ButtonHolder.applyEnabled(isEnabled: Boolean) {
        this.button.isEnabled = isEnabled
    }
}
