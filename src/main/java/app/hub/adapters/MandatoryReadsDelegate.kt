/*
 * Adapter delegate that draws a HubItem.MandatoryReads entry as one GenericListItemView row in a
 * list of DiffItem. isForViewType accepts only that item type, onCreateViewHolder inflates the
 * row, and the holder looks up the list item view once. onBindViewHolder then resets and refills
 * that view on every bind. A tap pushes FolderAction.Dismiss into the relay passed in by the
 * caller, so whoever observes that relay does the handling.
 */
package app.hub.adapters

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.di.ColorRes
import app.di.DrawableRes
import app.di.ResourceIds
import app.di.ResourceIds2
import app.di.ResourceIds3
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import app.rx.Relay
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.folder.HubItem
import com.welleno.android.core.ui.GenericListItemView
import extensions.loadTintedDrawable
import extensions.quarterPaddingPx
import folder.FolderAction

class MandatoryReadsDelegate(private val clickRelay: Relay<FolderAction>) :
    AbsListItemAdapterDelegate<HubItem, DiffItem, MandatoryReadsDelegate.MandatoryReadsViewHolder>() {
    inner class MandatoryReadsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val listItem: GenericListItemView = itemView.findViewById(ResourceIds.genericListItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup): MandatoryReadsViewHolder =
        MandatoryReadsViewHolder(
            LayoutInflater.from(parent.context).inflate(ResourceIds2.itemMandatoryReads, parent, false)
        )

    override fun isForViewType(listItem: DiffItem, items: List<DiffItem>, position: Int): Boolean =
        listItem is HubItem.MandatoryReads

    override fun onBindViewHolder(
        item: HubItem,
        holder: MandatoryReadsViewHolder,
        payloads: MutableList<Any>
    ) {
        // The cast relies on isForViewType admitting only MandatoryReads items; no field of the
        // item is read, so the row's content comes entirely from fixed resources.
        val mandatoryReads = item as HubItem.MandatoryReads
        // reset runs first because recycled holders may still carry what an earlier bind set.
        holder.listItem.reset()
        holder.listItem.setTitle(ResourceIds3.mandatoryReadsTitle)
        holder.listItem.addRightIcon(drawableRes = DrawableRes.mandatoryReadsEndIcon, tintOverride = ColorRes.highlightColor)

        // The avatar gets a quarter-padding inset on every side and a white-tinted icon scaled to
        // fit.
        with (holder.listItem.avatar) {
            val padding = context.quarterPaddingPx()
            setPadding(padding, padding, padding, padding)
            avatarRequest()
                .setScaleType2(ImageView.ScaleType.FIT_CENTER)
                .loadDrawable(context.loadTintedDrawable(DrawableRes.mandatoryReadsIcon, Color.WHITE))

            background = ContextCompat.getDrawable(context, DrawableRes.avatarBackground)
                ?.apply {
                    // SRC_ATOP paints the accent color only where the background is already
                    // opaque, keeping its shape; if getDrawable returns null, the background
                    // becomes null and no tint is applied.
                    setColorFilter(ContextCompat.getColor(context, ColorRes.accentColor), PorterDuff.Mode.SRC_ATOP)
                }
        }
        // Each bind sets a new listener, replacing the one from the previous bind.
        holder.itemView.setOnClickListener {
            clickRelay.accept(FolderAction.Dismiss)
        }
    }
}
