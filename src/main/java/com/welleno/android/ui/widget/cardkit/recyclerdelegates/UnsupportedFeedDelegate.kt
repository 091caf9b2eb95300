package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import com.welleno.android.core.data.model.remote.feed.sections.CardSection

/**
 * Fallback delegate that matches every section and shows an empty plain view.
 */
class UnsupportedFeedDelegate : v5.c_2<List<CardSection>>() {

    override fun r(items: List<CardSection>, position: Int): Boolean {
        return true
    }

    override fun u(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = View(parent.context)
        return UnsupportedViewHolder(view)
    }

    override fun t(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Binding only logs the section, and nothing is drawn.
        Logger.d("Unsupported feed item ${items[position]}")
    }

    inner class UnsupportedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
