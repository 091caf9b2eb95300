/*
 * Pairs a group query with the model that describes its carousel, as one entry of a DiffItem list.
 */
package app.carousel.model

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.groups.GroupQuery

data class GroupItemsCarousel(
    val groupQuery: GroupQuery,
    val carouselModel: GroupItemsCarouselModel
) : DiffItem {

    /**
     * The id comes from the data-class hash of both fields, so changing either one gives a new id
     * rather than an updated item.
     */
    override fun diffId(): Long = this.hashCode().toLong()

    override fun diffHash(): Int = this.hashCode()
}
