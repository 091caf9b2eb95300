/*
 * Renders HubItem.MandatoryReadsBanner as a card-styled empty-state view whose description ends in
 * a tappable link. Title, message, link text and illustration all come from fixed resources. The
 * output therefore does not depend on any field of the item.
 */
package app.hub.adapters

import ui.adapters.EmptyStateAdapter
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.URLSpan
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.HelpAction
import com.welleno.android.core.data.model.ui.folder.HubItem
import app.di.DrawableRes
import app.di.ResourceIds3

class MandatoryReadsBannerDelegate : EmptyStateAdapter<HubItem>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        return item is HubItem.MandatoryReadsBanner
    }

    override fun onBindViewHolder(item: HubItem, holder: EmptyStateAdapter.EmptyStateViewHolder, payloads: List<Any>) {
        item as HubItem.MandatoryReadsBanner

        holder.emptyState.setTitle(ResourceIds3.mandatoryReadsTitle)

        val message = SpannableStringBuilder(holder.emptyState.resources.getString(ResourceIds3.mandatoryReadsMessage))
        // The link text is built in its own builder so that the span set next covers only that
        // text.
        val learnMore = SpannableStringBuilder(holder.emptyState.resources.getString(ResourceIds3.mandatoryReadsLink))
        // The URLSpan runs from index 0 to the full link length. Exclusive-exclusive means text
        // inserted at either edge does not extend it.
        learnMore.setSpan(URLSpan(HelpAction.MandatoryReads.url), 0, learnMore.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        // The link goes on its own line after the platform line separator. append returns the same
        // builder, so formattedMessage and message are one object, and the span carries over with
        // the appended text.
        val formattedMessage = message.append(System.lineSeparator()).append(learnMore)
        holder.emptyState.setDescription(formattedMessage)

        holder.emptyState.setIllustrationResource(DrawableRes.mandatoryReadsIcon)
        holder.emptyState.applyCardStyle(true)
    }
}
