/*
 * Pairs a feed query with a featured post style, defaulting to the featured carousel.
 */
package com.welleno.android.core.data.model.ui.feed

import com.welleno.android.core.data.model.ui.feed.FeedListItem.FeaturedPost.FeaturedPostStyle

data class FeedFetchUiEvent(
    val feedQuery: FeedQuery,
    val featuredPostStyle: FeaturedPostStyle = FeaturedPostStyle.FeaturedCarousel,
)
