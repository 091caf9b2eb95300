/*
 * Catch-all delegate that claims every section, shows an empty plain View for it and only logs the
 * section when it is bound.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import com.welleno.android.core.data.model.remote.feed.sections.CardSection

class UnsupportedFeedDelegate : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<CardSection>>() {

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean {
        // Because it matches any position, a delegate checked after this one would never be
        // reached.
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The bare View has no content, so the unknown section takes up no visible space.
        val view = View(parent.context)
        return UnsupportedViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        Logger.d("Unsupported feed item ${items[position]}")
    }

    inner class UnsupportedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
