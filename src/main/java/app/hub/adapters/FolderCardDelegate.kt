/*
 * Renders hub folders flagged as default child content as branded cards instead of list rows.
 * onCreateViewHolder inflates the card layout and tints its container once with the branding
 * primary color. onBindViewHolder then sets the avatar, title, accent, gradient icon and subtitle
 * for each item, and bindClickListeners routes open and show actions into clickRelay.
 * isForViewType checks only the flag and not the folder type, so delegates that match by type may
 * also accept a flagged folder. The order in which delegates are registered then decides which one
 * renders it.
 */
package app.hub.adapters

import analytics2.EntryPoint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ui.avatar.setFolderImageWithCorners
import app.branding.BrandingColorizer
import com.google.android.material.card.MaterialCardView
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.folder.HubItem
import com.welleno.android.core.ui.image.AvatarView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import extensions.toggleVisibility
import folder.FolderAction
import folder.FolderItemHolder
import relay.Relay
import app.di.ColorRes
import resources.R
import app.util.getItemContext

class FolderCardDelegate(
    private val clickRelay: Relay<FolderAction>,
    private val brandingService: BrandingColorizer
) : AbsListItemAdapterDelegate<HubItem, DiffItem, FolderCardDelegate.FolderCardViewHolder>() {

    /**
     * Each child view is looked up once when the holder is created, so rebinding a recycled card
     * does not repeat findViewById.
     */
    inner class FolderCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val card: MaterialCardView = itemView.findViewById(R.id.card)
        val container: View = itemView.findViewById(R.id.container)
        val avatar: AvatarView = itemView.findViewById(R.id.avatar)
        val accent: View = itemView.findViewById(R.id.accent)
        val icon: AppCompatImageView = itemView.findViewById(R.id.icon)
        val title: AppCompatTextView = itemView.findViewById(R.id.title)
        val subtitle: AppCompatTextView = itemView.findViewById(R.id.subtitle)
    }

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        return item is HubItem.Folder && item.folderItem.isDefaultChildContent
    }

    override fun onBindViewHolder(item: HubItem, holder: FolderCardViewHolder, payloads: List<Any>) {
        item as HubItem.Folder

        holder.avatar.setFolderImageWithCorners(item.folderItem)
        // The avatar background uses the same card background color as the top stop of the icon
        // gradient below.
        holder.avatar.setBackgroundColor(ContextCompat.getColor(holder.getItemContext(), ColorRes.cardBackground))

        bindClickListeners(FolderItemHolder(item.folderItem), holder)

        holder.title.text = item.folderItem.displayName()
        // The accent's visibility flag is true only when displayImage returns a pair whose first
        // element is null, that is, when the folder has no image to show.
        holder.accent.toggleVisibility(item.folderItem.displayImage(holder.getItemContext(), true).first == null)
        // A new top-to-bottom gradient is built on every bind. It runs from the card background
        // color to the current branding primary color.
        holder.icon.setImageDrawable(
            GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    ContextCompat.getColor(holder.getItemContext(), ColorRes.cardBackground),
                    brandingService.getPrimary()
                )
            )
        )

        bindSubtitle(item, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup): FolderCardViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.folder_card_item_view,
            parent,
            false
        )

        // The container tint is applied once per holder rather than per bind, so it keeps the
        // primary color read when the holder was created.
        return FolderCardViewHolder(itemView).apply {
            brandingService.tintBackground(container, brandingService.getPrimary())
        }
    }

    /**
     * Both listeners share the one FolderItemHolder built during binding. The open action also
     * carries the DefaultContent entry point, which the list-row delegates do not pass.
     */
    private fun bindClickListeners(folderItemHolder: FolderItemHolder, holder: FolderCardViewHolder) {
        holder.card.setOnClickListener {
            clickRelay.accept(
                FolderAction.OpenFolder(
                    folderItemHolder,
                    EntryPoint.ContextualEntryPoint.DefaultContent
                )
            )
        }

        // A long press sends the wrapped folder item and returns true to consume the event.
        holder.card.setOnLongClickListener {
            clickRelay.accept(FolderAction.ShowFolder(folderItemHolder.item))
            true
        }
    }

    /**
     * The subtitle is shown only when it has text and the folder does not enforce biometrics. For
     * example, a folder with subtitle text but enforced biometrics still gets GONE, so the line
     * takes no space.
     */
    private fun bindSubtitle(item: HubItem.Folder, holder: FolderCardViewHolder) {
        val subtitle = item.folderItem.subtitle(holder.getItemContext())
        val enforceBiometrics = item.folderItem.enforceBiometrics()

        if (!subtitle.isNullOrEmpty() && !enforceBiometrics) {
            holder.subtitle.visibility = View.VISIBLE
            holder.subtitle.text = subtitle
        } else {
            holder.subtitle.visibility = View.GONE
        }
    }
}
