/*
 * Binds CalloutModel items in a DiffItem list to the callout view supplied by the base callout
 * adapter. Each bind copies the title, subtitle, link text, tint, icon and radius onto the view.
 * Clicks go to the shared companion handler, which pushes the item into the relay given to the
 * constructor, but only when the item allows clicks.
 */
package app.feed.items

import com.jakewharton.rxrelay2.PublishRelay
import android.view.View
import app.callout.BaseCalloutAdapter
import app.callout2.CalloutModel
import app.util.getItemContext
import com.welleno.android.core.data.model.ui.base.DiffItem
import extensions.defaultRadiusPx

/**
 * Clicks are delivered to subscribers of clickRelay; a PublishRelay does not replay, so clicks
 * made before anyone subscribes are lost.
 */
class LinkItemAdapter(private val clickRelay : PublishRelay<CalloutModel>) : BaseCalloutAdapter<DiffItem>()
{
    // Handles only callout items
    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int) : Boolean
            = items[position] is CalloutModel

    // Binds the callout item to its view
    override fun onBindViewHolder(item: DiffItem, holder: BaseCalloutAdapter.CalloutViewHolder, payloads: MutableList<Any>)
    {
        val calloutItem = item as CalloutModel
        // The corner radius comes from the context of the item's view, so it is resolved again on
        // each bind.
        holder.callout.radius = getItemContext(holder).defaultRadiusPx()
        holder.callout.setTitle(calloutItem.title)
        holder.callout.setSubtitle(calloutItem.subtitle)
        holder.callout.setLinkText(calloutItem.linkText)
        holder.callout.setTint(calloutItem.tint)
        holder.callout.setIcon(calloutItem.icon)

        // The listener is set again on every bind and replaces the previous one, so a recycled
        // view reports the item it currently shows.
        holder.callout.setOnClickListener { onItemClicked(item, this@LinkItemAdapter, it) }
    }

    companion object
    {
        private fun onItemClicked(item : DiffItem, adapter : LinkItemAdapter, index: View)
        {
            val position = item as CalloutModel
            // When enableClick is false the click is ignored and nothing is emitted.
            if (position.enableClick) {
                adapter.clickRelay.accept(item)
            }
        }
    }
}
