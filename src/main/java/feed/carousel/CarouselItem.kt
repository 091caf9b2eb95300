/*
 * Pairs a feed query with its carousel model as one diffable list entry.
 */
package feed.carousel

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.FeedQuery

data class CarouselItem(
  val feedQuery: FeedQuery,
  val carouselModel: FilteredPostsCarouselModel
) : DiffItem {

  override fun diffHash(): Int = hashCode()

  /**
   * The id is the content hash widened to Long, so a change to any field reads as a new item.
   */
  override fun diffId(): Long = hashCode().toLong()

  override fun toString(): String =
    "FilteredPostsCarousel(feedQuery=$feedQuery, carouselModel=$carouselModel)"
}
