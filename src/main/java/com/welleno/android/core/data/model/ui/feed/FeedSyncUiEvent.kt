/*
 * Carries a feed query to sync, with a first-page flag and featured post style.
 */
package com.welleno.android.core.data.model.ui.feed

data class FeedSyncUiEvent(
    val firstPage: Boolean = false,
    val feedQuery: FeedQuery,
    val featuredPostStyle: FeedListItem.FeaturedPost.FeaturedPostStyle = FeedListItem.FeaturedPost.FeaturedPostStyle.FeaturedCarousel,
)
