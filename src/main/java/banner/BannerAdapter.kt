/*
 * Renders BannerItemModel entries inside a list of mixed DiffItem rows. isForViewType claims only
 * those models, and onCreateViewHolder inflates the banner layout without attaching it to the
 * parent. onBindViewHolder then copies the model's title, optional color, icon, padding and
 * optional chevron onto the Banner view, and it attaches the shared click callback when one
 * exists.
 */
package banner

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.BannerBinding2
import app.util.getItemContext
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.Banner
import extensions.dimensionPixelSize
import extensions.applyPadding

/**
 * One argument-free onItemClick serves every banner bound by this delegate, so the callback cannot
 * tell which item was tapped; when it is null no listener is set.
 */
class BannerAdapter(
    private val onItemClick: (() -> Unit)? = null
) : AbsListItemAdapterDelegate<BannerItemModel, DiffItem, BannerAdapter.ViewHolder>() {

    class ViewHolder(binding: BannerBinding2) : RecyclerView.ViewHolder(binding.root) {
        val banner: Banner = binding.banner
    }

    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>,
                               position: Int): Boolean {
        return item is BannerItemModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = BannerBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(item: BannerItemModel, holder: ViewHolder,
                                  payloads: MutableList<Any>) {

        holder.banner.tag = item.diffId

        holder.banner.setTitle(item.textRes)

        item.colorRes?.let {
            holder.banner.setTitleColor(it)
        }

        holder.banner.setIcon(item.iconRes)

        // padding and paddingBottom hold dimension resource ids, not pixels, so both are resolved
        // through the item's context, and one value fills both start and end.
        val lr = holder.getItemContext().dimensionPixelSize(item.padding)
        val bottom = holder.getItemContext().dimensionPixelSize(item.paddingBottom)
        // The top padding keeps its default value
        holder.banner.applyPadding(start = lr, end = lr, bottom = bottom)

        // The chevron is tinted with the same optional colorRes as the title, and a null colorRes
        // is passed through unchanged.
        item.chevron?.let { drawable ->
            holder.banner.setIconEndFromResource(drawable, item.colorRes)
        }

        onItemClick?.let { action ->
            holder.banner.setOnClickListener { action() }
        }
    }
}
