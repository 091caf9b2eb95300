/*
 * Shows a ButtonGroupModel as a set of Buttons inside a ConstraintLayout whose Flow helper lays
 * them out. Each bind removes the previous buttons and inflates one new Button per
 * ButtonItemModel. It gives each one a generated id and passes those ids to the Flow. A click is
 * forwarded through onButtonClicked only when the item has a click value. Each holder keeps one
 * enableButtonsRelay subscription that enables or disables all its buttons, replaced on every bind
 * and disposed on detach.
 */
package ui.buttons

import com.jakewharton.rxrelay2.PublishRelay
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.Button
import com.welleno.android.core.ui.LayoutResourceIds
import com.welleno.android.core.ui.StyleResourceIds
import app.binding3.FlowLayoutBinding
import io.reactivex.disposables.Disposable
import util.getItemContext
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ButtonGroupAdapter(
    private val onButtonClicked: (ButtonClickEvent) -> Unit,
    private val enableButtonsRelay: PublishRelay<Boolean>
) : AbsListItemAdapterDelegate<ButtonGroupModel, DiffItem, ButtonGroupAdapter.ButtonGroupHolder>() {

    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean =
        item is ButtonGroupModel

    override fun onCreateViewHolder(parent: ViewGroup): ButtonGroupHolder =
        FlowLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .run(::ButtonGroupHolder)

    /**
     * After detach the holder has no subscription until it is bound again, so relay values sent in
     * between never reach it.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // The cast throws if this delegate is ever handed a holder of another type.
        val groupHolder = holder as ButtonGroupHolder
        groupHolder.disposable?.dispose()
        groupHolder.disposable = null
    }

    override fun onBindViewHolder(item: ButtonGroupModel, holder: ButtonGroupHolder, payloads: MutableList<Any>) {
        // The tag is the model's hashCode, so any change to any button gives the container a new
        // tag.
        holder.container.tag = item.diffId()
        bindButtons(item, holder)
    }

    private fun bindButtons(model: ButtonGroupModel, holder: ButtonGroupHolder) {
        // A recycled holder still has the previous item's buttons, and without this step the new
        // ones would be added beside them.
        holder.buttons.forEach { holder.container.removeView(it) }
        holder.buttons.clear()
        val buttonIds = mutableListOf<Int>()
        model.buttons.forEachIndexed { _, buttonModel ->
            createButton(holder).apply {
                // Flow finds its children by id, so each button needs a unique id. The ids are
                // collected in model order, and that becomes the layout order.
                id = View.generateViewId()
                buttonIds.add(id)
                // titleString is set first, and a non-null titleRes below replaces it, so the
                // resource wins when both are present.
                setText(buttonModel.titleString)
                applyAttributes(null)
                setShapeAppearance(StyleResourceIds.buttonShapeAppearance)
                // Missing style falls back to Secondary, and a missing isEnabled means enabled.
                applyStyle(buttonModel.buttonStyle ?: Button.ButtonStyle.Secondary)
                isEnabled = buttonModel.isEnabled ?: true
                buttonModel.titleRes?.let { setText(it) }
                setOnClickListener { view -> onButtonItemClick(buttonModel, view) }
            }.also { button ->
                holder.container.addView(button)
                holder.buttons += button
            }
        }
        // Dispose first so a rebound holder never keeps two subscriptions writing to the same
        // buttons.
        holder.disposable?.dispose()
        // PublishRelay sends only values emitted after this point, so buttons keep their model
        // state until the next emission.
        holder.disposable = enableButtonsRelay.subscribe { enabled -> holder.buttons.forEach { it.applyEnabled(enabled) } }
        // Assigned after every addView, so each referenced id already belongs to a child of the
        // container.
        holder.flow.referencedIds = buttonIds.toIntArray()
    }

    private fun createButton(holder: ButtonGroupHolder): Button {
        // Inflating with a null root ignores the layout params from the XML root, so addView gives
        // the button the container's default params.
        return LayoutInflater.from(holder.getItemContext()).inflate(LayoutResourceIds.button, null) as Button
    }

    private fun onButtonItemClick(itm: ButtonItemModel, view: View) {
        // A null click does nothing, so the button stays clickable but sends no event.
        itm.click?.let { onButtonClicked(ButtonClickEvent(it)) }
    }

    private fun Button.applyEnabled(isEnabled: Boolean) {
        this.isEnabled = isEnabled
    }

    class ButtonGroupHolder(binding: FlowLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        val container: ConstraintLayout = binding.layout
        val flow: Flow = binding.flow
        val buttons = mutableListOf<Button>()
        var disposable: Disposable? = null
    }
}
