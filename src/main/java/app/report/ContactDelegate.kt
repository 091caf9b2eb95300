/*
 * Binds directory contact rows into a list item view. The adapter claims a position only when that
 * item is a ContactItem, then fills the reused view's title, subtitle and avatar from it.
 */
package app.report

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.ui.GenericListItemView
import com.welleno.android.core.ui.image.ImageShape
import app.list.items.GenericListAdapter
import res.DirectoryDimens
import util.getItemContext

class ContactDelegate : GenericListAdapter<DirectoryItem>() {

    /**
     * The check reads items[position] rather than the item argument, so it depends on the list and
     * the position agreeing.
     */
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean =
        items[position] is DirectoryItem.ContactItem

    override fun onBindViewHolder(item: DirectoryItem, holder: ViewHolder, payloads: List<Any>) {
        // A non-contact item would throw ClassCastException here; isForViewType is what routes
        // only ContactItem rows to this method.
        item as DirectoryItem.ContactItem
        with(holder) {
            with(view) {
                reset()
                setMultiline(false)
                setTitle(item.preparedDisplayName)
                setSubtitle(item.detailsLine)
                // The avatar shape is derived from the item id and the item image size read from
                // resources, and the item itself is passed as the presence source.
                setAvatar(
                    item.profilePhotoId,
                    item.initials,
                    ImageShape.fromChannelId(
                        item.id,
                        getItemContext().resources.getDimension(DirectoryDimens.ITEM_IMAGE_SIZE)
                    ),
                    presence = item
                )
            }
        }
    }
}
