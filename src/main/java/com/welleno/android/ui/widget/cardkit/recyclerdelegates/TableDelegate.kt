/*
 * Adapter delegate that renders a CardSection.Table with a TableSectionView that is built in code
 * rather than inflated from a layout. Each bind clears the view and hands it the new table.
 * feedEvent returns the model last passed to setEventModel.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.feed.cards.TableSectionView
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import extensions.halfPaddingPx
import extensions.setPaddings
import res.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

internal class TableDelegate : AdapterDelegate<List<CardSection>>(), FeedItemStateHandler {

    /**
     * Null until setEventModel is called; one value serves every table row.
     */
    private var eventModel: FeedEventModel? = null

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean =
        items[position] is CardSection.Table

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        TableViewHolder(
            TableSectionView(parent.context).apply {
                // The view spans the full width and wraps its height, and its left, right and
                // bottom sides get half padding.
                updateLayoutParams<ViewGroup.LayoutParams> {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT

                    val bottomPadding = context.halfPaddingPx()
                    val leftPadding = context.halfPaddingPx()
                    val rightPadding = context.halfPaddingPx()
                    // Top padding is left at its default
                    setPaddings(leftPadding, right = rightPadding, bottom = bottomPadding)
                }

                // Gives the view the id that TableViewHolder looks up. Because findViewById also
                // matches the view itself, the holder gets back this same view.
                id = R.id.table_section
            },
        )

    override fun onBindViewHolder(
        items: List<CardSection>, index: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>,
    ) {
        val table = items[index] as CardSection.Table
        val vh = holder as TableViewHolder
        val tableView = vh.tableView

        // On a recycled holder, clears the children left from the previous table before the new
        // one is set.
        tableView.removeAllViews()
        tableView.setTable(table)
        applyPreviewState(holder.itemView)
    }

    fun setEventModel(model: FeedEventModel?) {
        eventModel = model
    }

    override val feedEvent: FeedEventModel? get() = eventModel

    inner class TableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tableView: TableSectionView = itemView.findViewById(R.id.table_section)
    }
}
