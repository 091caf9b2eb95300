/*
 * Renders HubItem.Help entries as clickable list rows that show the item's name with a tinted help
 * icon. A tap emits a ShowHelp action carrying the bound item through clickRelay.
 */
package app.hub.adapters

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.folder.HubItem
import folder.FolderAction
import app.list.items.GenericListAdapter
import relay.Relay
import app.di.ColorRes
import app.di.DrawableRes

class HelpDelegate(
    private val clickRelay: Relay<FolderAction>
) : GenericListAdapter<HubItem>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        return item is HubItem.Help
    }

    override fun onBindViewHolder(item: HubItem, holder: GenericListAdapter.ViewHolder, payloads: List<Any>) {
        item as HubItem.Help

        holder.view.setTitle(item.name)
        holder.view.setIcon(DrawableRes.helpIcon, ColorRes.iconTint)
        holder.view.isClickable = true

        // The listener captures the bound item, so each rebind replaces it with a listener for the
        // new item.
        holder.view.setOnClickListener {
            clickRelay.accept(FolderAction.ShowHelp(item))
        }
    }
}
