/*
 * Shows a prompt card as a list footer in a delegate-based list. It claims positions holding a
 * FooterItem and fills the card's title, subtitle, image and button label once when the holder is
 * created. On each bind it wires the button so a click pushes AlteFenState.Idle into the shared
 * relay.
 */
package app.altefen.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ButtonCardBinding2
import app.di.R
import app.lornelin.AlteFenItem
import app.lornelin.AlteFenState
import com.google.android.material.button.MaterialButton
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.ShapeableImageView
import extensions.ViewUtils

/**
 * The Adapter which displays a prompt card with a button.
 *
 * @property onClickObserver Adapter interaction handler used to handle Button click event.
 *
 */
class AlteFenPromptAdapter(
        private val onClickObserver: com.jakewharton.rxrelay2.PublishRelay<AlteFenState>,
) : com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate<AlteFenItem, DiffItem, AlteFenPromptAdapter.PromptViewHolder>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        // Decides by the element at position: only a FooterItem gets this card.
        return items[position] is AlteFenItem.FooterItem
    }

    override fun onBindViewHolder(item: AlteFenItem, holder: PromptViewHolder, payloads: List<Any>) {
        // Setting the listener on every bind replaces the old one, so a recycled holder sends one
        // Idle per click; the bound item is not used.
        holder.button.setOnClickListener { onClickObserver.accept(AlteFenState.Idle) }
    }

    override fun onCreateViewHolder(parent: ViewGroup): PromptViewHolder {
        val binding = ButtonCardBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = PromptViewHolder(binding)

        // The texts and image do not depend on the item, so they are set once here and kept for
        // the holder's lifetime instead of on each bind.
        viewHolder.title.text = viewHolder.title.context.getString(R.string.prompt_text)
        viewHolder.subtitle.text = viewHolder.subtitle.context.getString(R.string.subtext_label)
        viewHolder.image.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(viewHolder.image.context, R.drawable.ic_hand_on_wand))

        // The action button is made visible before it gets its add-media label.
        ViewUtils.setVisible(viewHolder.button, true)
        viewHolder.button.setText(R.string.add_media_button)

        return viewHolder
    }

    /**
     * A simple view holder to store Button Card View components.
     */
    inner class PromptViewHolder(binding: ButtonCardBinding2) : RecyclerView.ViewHolder(binding.root) {
        /**
         * These fields hold the binding views so bind and create can reach them without keeping
         * the binding itself.
         */
        val button: MaterialButton = binding.actionButton
        val title: TextView = binding.titleText
        val subtitle: TextView = binding.subtitleText
        val image: ShapeableImageView = binding.imageView
    }

}
