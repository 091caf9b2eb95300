package app.feed.featured

import com.welleno.android.core.data.model.ui.base.DiffItem

/**
 * The row that holds the featured posts carousel. It carries no data: the carousel's posts come
 * through FeaturedPostDelegate's presenter.
 */
object FeaturedPostItem : DiffItem {
    override fun diffId(): Long = hashCode().toLong()

    override fun diffHash(): Int = hashCode()
}
