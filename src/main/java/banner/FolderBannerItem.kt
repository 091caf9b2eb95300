package banner

import com.welleno.android.core.data.model.ui.base.DiffItem

/** The hub's banner as a row of the feed. */
data class FolderBannerItem(val model: FolderBannerModel) : DiffItem {
    override fun diffId(): Long = javaClass.name.hashCode().toLong()

    override fun diffHash(): Int = hashCode()
}
