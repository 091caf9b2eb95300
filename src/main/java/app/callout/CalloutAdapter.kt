/*
 * Claims every CalloutItemModel in a mixed DiffItem list and binds it onto the shared callout
 * view, running the title, click, icon, link and tint steps in turn. Taps go to the constructor
 * callback, wrapped in a CalloutClickEvent that carries the item's click value.
 */
package app.callout

import com.welleno.android.core.data.model.ui.base.DiffItem

class CalloutAdapter(private val onClick: (CalloutClickEvent) -> Unit) : BaseCalloutAdapter<CalloutItemModel>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean =
        item is CalloutItemModel

    override fun onBindViewHolder(
        item: CalloutItemModel,
        holder: CalloutViewHolder,
        payloads: MutableList<Any>
    ) = with(holder.callout) {
        // The tag is set on every bind, so a recycled view always holds the current item's string
        // id.
        tag = item.diffId
        // Each step applies only non-null fields. Holders are recycled, so a null field leaves
        // whatever an earlier item set on the view; the click listener is cleared instead.
        bindTitleAndSubtitle(item, holder)
        bindClickListener(item, holder)
        bindIcon(item, holder)
        bindLinkText(item, holder)
        bindTint(item, holder)
    }

    private fun bindTitleAndSubtitle(item: CalloutItemModel, holder: CalloutViewHolder) {
        item.titleRes?.let { holder.callout.setTitle(it) }
        item.description?.let { holder.callout.setSubtitle(it) }
    }

    private fun bindClickListener(item: CalloutItemModel, holder: CalloutViewHolder) {
        // The listener captures this item's click value at bind time. The elvis branch runs only
        // when click is null, because the let block returns Unit rather than null.
        item.click?.let { click ->
            holder.callout.setOnClickListener { onClick.invoke(CalloutClickEvent(click)) }
        } ?: holder.callout.setOnClickListener(null)
    }

    private fun bindIcon(item: CalloutItemModel, holder: CalloutViewHolder) {
        item.icon?.let { holder.callout.setIcon(it) }
    }

    private fun bindLinkText(item: CalloutItemModel, holder: CalloutViewHolder) {
        item.linkTextRes?.let { holder.callout.setLinkText(it) }
    }

    private fun bindTint(item: CalloutItemModel, holder: CalloutViewHolder) {
        item.tint?.let { holder.callout.setTint(it) }
    }
}
