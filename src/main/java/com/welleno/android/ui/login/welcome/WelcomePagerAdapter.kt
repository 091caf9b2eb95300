/*
 * Adapter delegate that renders each WelcomePagerItem as one image-and-text page. It claims list
 * positions holding that type and inflates the page layout into a holder that caches the title,
 * subtitle and image views. On bind, it fills those views with the item's spanned title, optional
 * subtitle, subtitle color and drawable.
 */
package com.welleno.android.ui.login.welcome

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.ui.base.DiffItem
import app.ui.binding4.ImageTextBinding
import extensions.setVisible
import androidx.appcompat.content.res.AppCompatResources
import app.util.getColor
import app.util.getItemContext
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class WelcomePagerAdapter : AbsListItemAdapterDelegate<WelcomePagerItem, DiffItem, WelcomePagerAdapter.PagerViewHolder>() {
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        // Checks the list entry at position rather than the item argument; both refer to the same
        // entry.
        val isPagerItem: Boolean = items[position] is WelcomePagerItem
        return isPagerItem
    }

    override fun onBindViewHolder(item: WelcomePagerItem, holder: PagerViewHolder, payloads: List<Any>) {
        holder.title.text = item.title

        // If we have a description, set it up
        item.subtitle?.also { subtitle ->
            holder.subtitle.setVisible(true)
            holder.subtitle.text = subtitle
        } ?: run {
            holder.subtitle.setVisible(false)
        }

        // Applied even when the subtitle is hidden, so a reused holder never keeps another item's
        // color.
        holder.subtitle.setTextColor(getColor(getItemContext(holder), item.subtitleColor))

        holder.image.setImageDrawable(AppCompatResources.getDrawable(getItemContext(holder), item.image))
    }

    override fun onCreateViewHolder(parent: ViewGroup): PagerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding = ImageTextBinding.inflate(inflater, parent, false)
        return PagerViewHolder(binding)
    }

    inner class PagerViewHolder(binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root) {
        val title = binding.title
        val subtitle = binding.subtitle
        val image = binding.image
    }
}
