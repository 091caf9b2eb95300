/*
 * Bundles feed list items, carousels, the account and the organisation into one data class value,
 * with four boolean flags that are false unless the caller sets them.
 */
package com.welleno.android.core.data.model.ui.feed

import app.registration.model.Organisation
import com.welleno.android.core.data.model.entity.account.Account

data class FeedListUiModel(
    val items: List<FeedListItem>,
    val carousels: List<Carousel>,
    val account: Account,
    val organisation: Organisation,
    val hasScheduledPosts: Boolean = false,
    val hasCurrentlyFeaturedPosts: Boolean = false,
    val hasTrendingPosts: Boolean = false,
    val hasSuggestedHubItems: Boolean = false,
)
