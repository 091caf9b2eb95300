/*
 * Adapter delegate that renders Placeholder list items as an inflated banner layout. It matches
 * items by type and inflates the banner once per view holder. It binds nothing per item, so every
 * Placeholder shows the same static content.
 */
package home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.BannerBinding
import app.branding.BrandingColorizer
import app.uistate.DiffListItem
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class BrandingBannerAdapter(
    private val brandingService: BrandingColorizer
) : AbsListItemAdapterDelegate<DiffListItem.Placeholder, DiffItem, BrandingBannerAdapter.BannerViewHolder>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        return item is DiffListItem.Placeholder
    }

    override fun onCreateViewHolder(parent: ViewGroup): BannerViewHolder {
        // attachToRoot is false because the RecyclerView attaches the holder's view itself.
        val binding = BannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerViewHolder(binding)
    }

    /**
     * Empty bind, because the banner has no item-dependent state.
     */
    override fun onBindViewHolder(item: DiffListItem.Placeholder, holder: BannerViewHolder, payloads: List<Any>) {
    }

    class BannerViewHolder(
        view: BannerBinding
    ) : RecyclerView.ViewHolder(view.root)
}
