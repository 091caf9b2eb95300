/*
 * Shows each chip as a tappable item, and a tap removes that chip through removeChipAt, which
 * notifies the list and emits the new chips. Every position uses the inherited viewType and one
 * layout.
 */
package com.welleno.android.ui.feed.altefen.chips

import com.jakewharton.rxbinding3.view.clicks
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.ui.Chip
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import resources.LayoutIds
import app.di.ResourceIds

class ContactChipsAdapter @Inject constructor(private val context: Context) :
    ChipsAdapter(context) {

    override fun getItemCount() = chips.size

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chip = getChip(position)
        val viewHolder = (holder as ContactChipViewHolder)
        viewHolder.label.text = chip.displayName
        // Holders are reused, so the old click subscription is dropped first; otherwise one tap
        // would run every earlier subscriber and could remove several chips.
        viewHolder.disposables.clear()
        viewHolder.disposables.add(viewHolder.chip.clicks().subscribe {
            // The position is read at tap time because removals shift items: with [A, B, C],
            // removing A moves B's holder to 0. NO_POSITION, as during a pending change, is
            // ignored.
            val chromeIndex = holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }
            chromeIndex?.let { removeChipAt(it) }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ContactChipViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(LayoutIds.contactChipItem, parent, false)
        )
    }

    inner class ContactChipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val chip: Chip = itemView.findViewById(ResourceIds.chip)
        val label: TextView = itemView.findViewById(ResourceIds.chipLabel)
        private val container: View = itemView.findViewById(ResourceIds.chipContainer)
        val disposables = CompositeDisposable()
    }
}
